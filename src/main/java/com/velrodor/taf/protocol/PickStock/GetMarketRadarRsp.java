/*
 * Response pairing a list of TargetStockInfo with an integer timestamp: the list sits at tag 1 and
 * is skipped when null, and the timestamp at tag 2 is always written. readFrom decodes both in tag
 * order using the class's one-element prototype array.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMarketRadarRsp extends JceStruct {
    static TargetStockInfo[] cache_vStock = new TargetStockInfo[1];
    /**
     *  股票序列
     */
    public TargetStockInfo[] vStock = null;
    /**
     *  时间戳
     */
    public int iTime = 0;

    public GetMarketRadarRsp() {
    }

    public GetMarketRadarRsp(TargetStockInfo[] vStock, int iTime) {
        this.vStock = vStock;
        this.iTime = iTime;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vStock = jceInputStream.read(cache_vStock, 1, false);
        // The current iTime is passed in as the fallback, so a stream without tag 2 leaves it at
        // its existing value, which is 0 for a fresh instance.
        this.iTime = jceInputStream.read(this.iTime, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vStock != null) {
            jceOutputStream.write(this.vStock, 1);
        }
        jceOutputStream.write(this.iTime, 2);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vStock[0] = new TargetStockInfo();
    }
}
