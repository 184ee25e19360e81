/*
 * Encodes and decodes one response entry as a JCE struct using tags 1 to 6, with no tag 0.
 * readFrom and writeTo handle the same tags in the same order. Every field is optional when read,
 * and the nested HAHItem at tag 2 is written only when it is non-null. HStockAHBatchRsp uses
 * instances of this class as the element template for its list.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHRsp extends JceStruct {
    /**
     * Passed to read as the template for tag 2; readFrom casts the result back to HAHItem.
     */
    static HAHItem cache_stItem = new HAHItem();
    public double fPremiumRate = 0.0D;
    public HAHItem stItem = null;
    public int shtPrecise = 0;
    public double fConversionPrice = 0.0D;
    public double fConversionChgValue = 0.0D;
    public double fConversionChgRatio = 0.0D;

    public HStockAHRsp() {
    }

    public HStockAHRsp(double fPremiumRate, HAHItem stItem, int shtPrecise, double fConversionPrice, double fConversionChgValue, double fConversionChgRatio) {
        this.fPremiumRate = fPremiumRate;
        this.stItem = stItem;
        this.shtPrecise = shtPrecise;
        this.fConversionPrice = fConversionPrice;
        this.fConversionChgValue = fConversionChgValue;
        this.fConversionChgRatio = fConversionChgRatio;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        // Reading starts at tag 1 because writeTo never emits a tag 0 for this struct.
        this.fPremiumRate = inputStream.read(this.fPremiumRate, 1, false);
        this.stItem = (HAHItem)inputStream.read(cache_stItem, 2, false);
        this.shtPrecise = inputStream.read(this.shtPrecise, 3, false);
        this.fConversionPrice = inputStream.read(this.fConversionPrice, 4, false);
        this.fConversionChgValue = inputStream.read(this.fConversionChgValue, 5, false);
        this.fConversionChgRatio = inputStream.read(this.fConversionChgRatio, 6, false);
        // The value endRead reports is stored and later handed to setDoublePrecision, so a
        // decoded response re-encodes with the same setting.
        super._jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(super._jce_double_precision_);
        outputStream.write(this.fPremiumRate, 1);
        // The field is copied to a local before the null check; a null item causes tag 2 to be
        // omitted while tags 3 to 6 are still written.
        HAHItem stItem = this.stItem;
        if(stItem != null) {
            outputStream.write(stItem, 2);
        }

        outputStream.write(this.shtPrecise, 3);
        outputStream.write(this.fConversionPrice, 4);
        outputStream.write(this.fConversionChgValue, 5);
        outputStream.write(this.fConversionChgRatio, 6);
        outputStream.endWrite();
    }
}
