/*
 * Trade summary with a trade count at tag 1, success and return rates as floats at tags 2 and 3,
 * and an array of detail records at tag 4. The three scalars are always written, so a receiver
 * sees 0 rather than a missing tag when they were never set. The detail array is written only when
 * it is non-null. readFrom decodes it with a static one-element template array.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockTradeRecordRsp extends JceStruct {
    public int iTradeNum = 0;
    /**
     * The rates are stored as given. Nothing here computes them from vDetail or iTradeNum.
     */
    public float fSuccessRate = 0.0F;
    public float fReturnRate = 0.0F;
    public StockTradeRecordDetail[] vDetail = null;

    public GetStockTradeRecordRsp() {
    }

    public GetStockTradeRecordRsp(int iTradeNum, float fSuccessRate, float fReturnRate, StockTradeRecordDetail[] vDetail) {
        this.iTradeNum = iTradeNum;
        this.fSuccessRate = fSuccessRate;
        this.fReturnRate = fReturnRate;
        this.vDetail = vDetail;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    static StockTradeRecordDetail[] cache_vDetail;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        iTradeNum = jceInputStream.read(iTradeNum, 1, false);
        // The float overload is chosen because the field is a float, so the value travels as a
        // float rather than as a double.
        fSuccessRate = jceInputStream.read(fSuccessRate, 2, false);
        fReturnRate = jceInputStream.read(fReturnRate, 3, false);
        vDetail = jceInputStream.read(cache_vDetail, 4, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(iTradeNum, 1);
        jceOutputStream.write(fSuccessRate, 2);
        jceOutputStream.write(fReturnRate, 3);
        if (vDetail != null) {
            jceOutputStream.write(vDetail, 4);
        }
        jceOutputStream.endWrite();
    }

    static {
        cache_vDetail = new StockTradeRecordDetail[1];
        cache_vDetail[0] = new StockTradeRecordDetail();
    }
}
