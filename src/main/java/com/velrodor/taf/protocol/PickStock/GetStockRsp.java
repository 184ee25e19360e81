/*
 * Response with an array of TargetStockInfo at tag 1, an integer total at tag 2 and an integer
 * timestamp at tag 3. writeTo drops the array when null but always writes both integers. readFrom
 * decodes in tag order, with the integers falling back to their current values.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockRsp extends JceStruct {
    static TargetStockInfo[] cache_vStock = new TargetStockInfo[1];
    /**
     *  股票目标结构体数组
     */
    public TargetStockInfo[] vStock = null;
    /**
     *  本次查询到的股票总数目
     */
    public int iTotalNum = 0;
    /**
     *  时间戳
     */
    public int iTime = 0;

    public GetStockRsp() {
    }

    public GetStockRsp(TargetStockInfo[] vStock, int iTotalNum, int iTime) {
        this.vStock = vStock;
        this.iTotalNum = iTotalNum;
        this.iTime = iTime;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vStock = jceInputStream.read(cache_vStock, 1, false);
        this.iTotalNum = jceInputStream.read(this.iTotalNum, 2, false);
        this.iTime = jceInputStream.read(this.iTime, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vStock != null) {
            jceOutputStream.write(this.vStock, 1);
        }
        jceOutputStream.write(this.iTotalNum, 2);
        jceOutputStream.write(this.iTime, 3);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        // The one prototype element lets the reader build TargetStockInfo objects for tag 1;
        // GetMarketRadarRsp keeps its own separate prototype of the same type.
        cache_vStock[0] = new TargetStockInfo();
    }
}
