/*
 * Holds one stock-selection record and converts it to and from the JCE tagged binary format. The
 * record is a UniqueStock identity, a name, an int date and a set of double and long figures.
 * readFrom and writeTo use the same tag numbers, 1 through 11, in the same ascending order, so a
 * record written by writeTo reads back into the same fields. The double-precision value returned
 * by endRead is stored on the instance and handed to setDoublePrecision at the start of the next
 * writeTo.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HistoryPickStock extends JceStruct {
    /**
     * Static prototype shared by all instances and passed to read for tag 1, so the stream knows a
     * UniqueStock struct is expected there.
     */
    static UniqueStock cache_stStockId = new UniqueStock();
    public double dChangeRate;
    public double dSelectPrice;
    public double fAmount;
    public double fDay20Inc;
    public double fDay30Inc;
    public double fDay5Inc;
    public double fNowPrice;
    public int iDate;
    public long lVolume;
    public String sStockName;
    public UniqueStock stStockId;

    /**
     * A default instance has stStockId null and every other field zero or empty, so writeTo sends
     * tags 3 to 11 as zeros and tag 2 as an empty string.
     */
    public HistoryPickStock() {
        this.stStockId = null;
        this.sStockName = "";
        this.iDate = 0;
        this.dSelectPrice = 0.0d;
        this.fDay5Inc = 0.0d;
        this.fDay20Inc = 0.0d;
        this.fDay30Inc = 0.0d;
        this.fNowPrice = 0.0d;
        this.dChangeRate = 0.0d;
        this.lVolume = 0;
        this.fAmount = 0.0d;
    }

    /**
     * Every field is reset to its default and then replaced by the argument, so the net result is
     * the arguments; a null sStockName makes writeTo omit tag 2.
     */
    public HistoryPickStock(UniqueStock stStockId, String sStockName, int iDate, double dSelectPrice, double fDay5Inc, double fDay20Inc, double fDay30Inc, double fNowPrice, double dChangeRate, long lVolume, double fAmount) {
        this.stStockId = null;
        this.sStockName = "";
        this.iDate = 0;
        this.dSelectPrice = 0.0d;
        this.fDay5Inc = 0.0d;
        this.fDay20Inc = 0.0d;
        this.fDay30Inc = 0.0d;
        this.fNowPrice = 0.0d;
        this.dChangeRate = 0.0d;
        this.lVolume = 0;
        this.fAmount = 0.0d;
        this.stStockId = stStockId;
        this.sStockName = sStockName;
        this.iDate = iDate;
        this.dSelectPrice = dSelectPrice;
        this.fDay5Inc = fDay5Inc;
        this.fDay20Inc = fDay20Inc;
        this.fDay30Inc = fDay30Inc;
        this.fNowPrice = fNowPrice;
        this.dChangeRate = dChangeRate;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Tag 1 is read as required, so decoding fails when the stock identity is absent, while
        // the numeric tags 3 to 11 pass the current field value as the default to use when their
        // tag is missing.
        this.stStockId = (UniqueStock) jceInputStream.read(cache_stStockId, 1, true);
        this.sStockName = jceInputStream.readString(2, false);
        this.iDate = jceInputStream.read(this.iDate, 3, false);
        this.dSelectPrice = jceInputStream.read(this.dSelectPrice, 4, false);
        this.fDay5Inc = jceInputStream.read(this.fDay5Inc, 5, false);
        this.fDay20Inc = jceInputStream.read(this.fDay20Inc, 6, false);
        this.fDay30Inc = jceInputStream.read(this.fDay30Inc, 7, false);
        this.fNowPrice = jceInputStream.read(this.fNowPrice, 8, false);
        this.dChangeRate = jceInputStream.read(this.dChangeRate, 9, false);
        this.lVolume = jceInputStream.read(this.lVolume, 10, false);
        this.fAmount = jceInputStream.read(this.fAmount, 11, false);
        // Keeping endRead's result lets writeTo reapply the same double precision when this record
        // is encoded again.
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.stStockId, 1);
        // Only the string is null-checked; the numeric tags are always written, so a zero is sent
        // as a value rather than left out.
        if (this.sStockName != null) {
            jceOutputStream.write(this.sStockName, 2);
        }
        jceOutputStream.write(this.iDate, 3);
        jceOutputStream.write(this.dSelectPrice, 4);
        jceOutputStream.write(this.fDay5Inc, 5);
        jceOutputStream.write(this.fDay20Inc, 6);
        jceOutputStream.write(this.fDay30Inc, 7);
        jceOutputStream.write(this.fNowPrice, 8);
        jceOutputStream.write(this.dChangeRate, 9);
        jceOutputStream.write(this.lVolume, 10);
        jceOutputStream.write(this.fAmount, 11);
        jceOutputStream.endWrite();
    }
}
