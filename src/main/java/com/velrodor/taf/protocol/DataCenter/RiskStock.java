/*
 * Encodes one stock entry as a market number, stock code and content text at tags 0 to 2, and
 * decodes it in the same order. Unlike its sibling structs, every field here is read with the flag
 * true and written with no null guard.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风险股票数据
 */
public final class RiskStock extends JceStruct {

    /**
     * 股票市场
     */
    public int iMarket = 0;

    /**
     * 股票代码
     */
    public String sStockCode = "";

    /**
     * 内容
     */
    public String sContent = "";

    /**
     * Leaves iMarket at 0 and both strings empty until readFrom overwrites them tag by tag.
     */
    public RiskStock() {
    }

    public RiskStock(int iMarket, String sStockCode, String sContent) {
        this.iMarket = iMarket;
        this.sStockCode = sStockCode;
        this.sContent = sContent;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.iMarket = jceInputStream.read(this.iMarket, 0, true);
        this.sStockCode = jceInputStream.readString(1, true);
        this.sContent = jceInputStream.readString(2, true);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // All three tags are always emitted, so a reader of this class's output finds tags 0, 1
        // and 2 every time.
        jceOutputStream.write(this.iMarket, 0);
        jceOutputStream.write(this.sStockCode, 1);
        jceOutputStream.write(this.sContent, 2);
        jceOutputStream.endWrite();
    }
}
