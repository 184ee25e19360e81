/*
 * Holds a stock list response. readFrom decodes an array at tag 1 and two ints at tags 2 and 3,
 * and writeTo writes them back under the same tags; tag 0 is not used. cache_vStock holds one
 * default TargetStockInfo that gives the stream the array's element type.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.protocol.PickStock.TargetStockInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockRsp extends JceStruct {

    static TargetStockInfo[] cache_vStock = new TargetStockInfo[1];

    public TargetStockInfo[] vStock = null;
    public int iTotalNum = 0;
    public int iTime = 0;

    static {
        TargetStockInfo info = new TargetStockInfo();
        cache_vStock[0] = info;
    }

    public GetStockRsp() {}

    public GetStockRsp(TargetStockInfo[] vStock, int iTotalNum, int iTime) {
        this.vStock = vStock;
        this.iTotalNum = iTotalNum;
        this.iTime = iTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {}

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.vStock = paramJceInputStream.read(cache_vStock, 1, false);
        this.iTotalNum = paramJceInputStream.read(this.iTotalNum, 2, false);
        this.iTime = paramJceInputStream.read(this.iTime, 3, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // A null array is left out of the stream, but iTotalNum and iTime are always written, so a
        // reader gets the counts even without any stock entries.
        if (this.vStock != null) {
            paramJceOutputStream.write(this.vStock, 1);
        }
        paramJceOutputStream.write(this.iTotalNum, 2);
        paramJceOutputStream.write(this.iTime, 3);
        paramJceOutputStream.endWrite();
    }
}
