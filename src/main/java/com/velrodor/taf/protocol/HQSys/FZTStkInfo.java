/*
 * Encodes a nested StockInfo, an int date and a boolean as Jce tags 0, 1 and 2. readFrom decodes
 * the struct through the static stkCache template, and writeTo mirrors the order, skipping tag 0
 * when stk is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨停股信息
 */
public final class FZTStkInfo extends JceStruct {
    /**
     * 股票
     */
    public StockInfo stk = null;
    /**
     * 日期
     */
    public int iDate = 0;
    /**
     * 未开板新股
     */
    public boolean bUnOpenNewStock = false;

    public FZTStkInfo() {
    }

    public FZTStkInfo(StockInfo stk, int iDate, boolean bUnOpenNewStock) {
        this.stk = stk;
        this.iDate = iDate;
        this.bUnOpenNewStock = bUnOpenNewStock;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        // The cast is needed because the template-based read returns a general type. Passing false
        // means that a message without tag 0 still decodes.
        stk = (StockInfo) inputStream.read(stkCache, 0, false);
        iDate = inputStream.read(iDate, 1, false);
        bUnOpenNewStock = inputStream.read(bUnOpenNewStock, 2, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        if (null != stk) {
            outputStream.write(stk, 0);
        }
        outputStream.write(iDate, 1);
        outputStream.write(bUnOpenNewStock, 2);
        outputStream.endWrite();
    }

    static StockInfo stkCache;

    static {
        // Created once at class load and shared across instances as the read template.
        stkCache = new StockInfo();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
