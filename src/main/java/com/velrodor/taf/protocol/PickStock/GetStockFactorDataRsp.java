/*
 * Response carrying an array of StockFactorData at tag 1, omitted from output when null and
 * decoded against a one-element prototype array.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockFactorDataRsp extends JceStruct {
    static StockFactorData[] cache_vData = new StockFactorData[1];
    /**
     *  股票因子数据
     */
    public StockFactorData[] vData = null;

    public GetStockFactorDataRsp() {
    }

    public GetStockFactorDataRsp(StockFactorData[] vData) {
        this.vData = vData;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The precision flag returned by endRead is stored so a later writeTo hands the same
        // setting back to the output stream.
        this.vData = jceInputStream.read(cache_vData, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        // The prototype element is created once at class load and shared by every decode of this
        // type.
        cache_vData[0] = new StockFactorData();
    }
}
