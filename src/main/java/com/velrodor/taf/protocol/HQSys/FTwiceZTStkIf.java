/*
 * Describes one array element of FTwiceZTStk: a nested StockInfo at Jce tag 0, followed by ints, a
 * long and three booleans at tags 1 to 7. Tags 1 to 7 use the same types and order as in
 * FStartTimeInfo, which holds a trade date at tag 0 instead of a stock. readFrom decodes through
 * the static stkCache template. writeTo omits tag 0 when stk is null and writes every other tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTwiceZTStkIf extends JceStruct {
    public StockInfo stk = null;
    public int ztType = 0;
    public int iLastZDTime = 0;
    public int iFirstZDTime = 0;
    public long lLastZDTVol = 0;
    public boolean bIsZt = false;
    public boolean bIsST = false;
    public boolean bUnOpenNewStock = false;

    public FTwiceZTStkIf() {
    }

    public FTwiceZTStkIf(StockInfo stk, int ztType, int iLastZDTime, int iFirstZDTime, long lLastZDTVol, boolean bIsZt, boolean bIsST, boolean bUnOpenNewStock) {
        this.stk = stk;
        this.ztType = ztType;
        this.iLastZDTime = iLastZDTime;
        this.iFirstZDTime = iFirstZDTime;
        this.lLastZDTVol = lLastZDTVol;
        this.bIsZt = bIsZt;
        this.bIsST = bIsST;
        this.bUnOpenNewStock = bUnOpenNewStock;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        // stkCache serves as the template for the nested struct, and the result is cast to
        // StockInfo. Because the required flag is false, a missing tag 0 does not fail the read.
        stk = (StockInfo) inputStream.read(stkCache, 0, false);
        ztType = inputStream.read(ztType, 1, false);
        iLastZDTime = inputStream.read(iLastZDTime, 2, false);
        iFirstZDTime = inputStream.read(iFirstZDTime, 3, false);
        lLastZDTVol = inputStream.read(lLastZDTVol, 4, false);
        bIsZt = inputStream.read(bIsZt, 5, false);
        bIsST = inputStream.read(bIsST, 6, false);
        bUnOpenNewStock = inputStream.read(bUnOpenNewStock, 7, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        if (null != stk) {
            outputStream.write(stk, 0);
        }
        outputStream.write(ztType, 1);
        outputStream.write(iLastZDTime, 2);
        outputStream.write(iFirstZDTime, 3);
        outputStream.write(lLastZDTVol, 4);
        outputStream.write(bIsZt, 5);
        outputStream.write(bIsST, 6);
        outputStream.write(bUnOpenNewStock, 7);
        outputStream.endWrite();
    }

    static StockInfo stkCache;
    static int ztTypeCache;

    static {
        // Built once when the class loads and shared by every instance. Only readFrom uses
        // stkCache.
        stkCache = new StockInfo();
        ztTypeCache = 0;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
