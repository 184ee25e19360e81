/*
 * Encodes a nested StockInfo plus eight floats and two ints as Jce tags 0 to 10. readFrom decodes
 * the nested struct first, using the static stkCache as its type template, then reads the scalars.
 * writeTo emits the same tags in the same order and skips tag 0 when stk is null. Tag numbers, not
 * positions, identify fields on the wire, so changing a tag on one side but not the other breaks
 * compatibility with peers.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTopTenCJInfo extends JceStruct {
    public StockInfo stk = null;
    public float fGZAmount = 0;
    public float fNetBuyRatio = 0;
    public float fHoldValue = 0;
    public float fHoldPCT = 0;
    public float fNetBuyAmout = 0;
    public int iTradeDate = 0;
    public int iMktType = 0;
    public float fBuyAmout = 0;
    public float fSellAmout = 0;
    public float fHoldVol = 0;
    public FTopTenCJInfo() {
    }
    public FTopTenCJInfo(StockInfo stk, float fGZAmount, float fNetBuyRatio, float fHoldValue, float fHoldPCT, float fNetBuyAmout, int iTradeDate, int iMktType, float fBuyAmout, float fSellAmout, float fHoldVol) {
        this.stk = stk;
        this.fGZAmount = fGZAmount;
        this.fNetBuyRatio = fNetBuyRatio;
        this.fHoldValue = fHoldValue;
        this.fHoldPCT = fHoldPCT;
        this.fNetBuyAmout = fNetBuyAmout;
        this.iTradeDate = iTradeDate;
        this.iMktType = iMktType;
        this.fBuyAmout = fBuyAmout;
        this.fSellAmout = fSellAmout;
        this.fHoldVol = fHoldVol;
    }
    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        // The struct read comes back as a general type, hence the cast to StockInfo. A missing tag
        // 0 is tolerated because the required flag is false.
        stk = (StockInfo) inputStream.read(stkCache, 0, false);
        fGZAmount = inputStream.read(fGZAmount, 1, false);
        fNetBuyRatio = inputStream.read(fNetBuyRatio, 2, false);
        fHoldValue = inputStream.read(fHoldValue, 3, false);
        fHoldPCT = inputStream.read(fHoldPCT, 4, false);
        fNetBuyAmout = inputStream.read(fNetBuyAmout, 5, false);
        iTradeDate = inputStream.read(iTradeDate, 6, false);
        iMktType = inputStream.read(iMktType, 7, false);
        fBuyAmout = inputStream.read(fBuyAmout, 8, false);
        fSellAmout = inputStream.read(fSellAmout, 9, false);
        fHoldVol = inputStream.read(fHoldVol, 10, false);
        _jce_double_precision_ = inputStream.endRead();
    }
    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        // A null stk is omitted from the output instead of being written, so tag 0 is absent from
        // that message.
        if (null != stk) {
            outputStream.write(stk, 0);
        }
        outputStream.write(fGZAmount, 1);
        outputStream.write(fNetBuyRatio, 2);
        outputStream.write(fHoldValue, 3);
        outputStream.write(fHoldPCT, 4);
        outputStream.write(fNetBuyAmout, 5);
        outputStream.write(iTradeDate, 6);
        outputStream.write(iMktType, 7);
        outputStream.write(fBuyAmout, 8);
        outputStream.write(fSellAmout, 9);
        outputStream.write(fHoldVol, 10);
        outputStream.endWrite();
    }
    /**
     * Created once in the static block and shared by all instances. It is used only as the
     * template for reading tag 0.
     */
    static StockInfo stkCache;
    static {
        stkCache = new StockInfo();
    }
    @Override
    public void display(StringBuilder builder, int level) {
    }
}
