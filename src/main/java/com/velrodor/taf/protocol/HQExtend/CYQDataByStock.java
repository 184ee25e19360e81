/*
 * Holds one stock's chip-distribution data for a single date at JCE tags 0 to 12. It has a market
 * code, stock code, date, full and main-holder CYQData blocks, gain and loss CYQDataSimple blocks
 * and six float band values. It is the element type of the CYQAllRsp array, so each entry of that
 * response is decoded by this readFrom. Tags 5 to 12 carry the same fields as CYQDataByDate, but
 * tags 0 to 4 differ: here tag 0 is the market short and the date sits at tag 2.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQDataByStock extends JceStruct {
    /**
     * 股票市场
     */
    public short shtMarket = 0;
    /**
     * 股票代码
     */
    public String sCode = "";
    /**
     * 日期
     */
    public String sDate = "";
    /**
     * 筹码成本分布数据
     */
    public CYQData stData = null;
    /**
     * 主力筹码成本分布数据
     */
    public CYQData stMainData = null;
    /**
     * 当日盈利筹码分布
     */
    public CYQDataSimple stGainData = null;
    /**
     * 当日套牢筹码分布
     */
    public CYQDataSimple stLossData = null;
    /**
     * 90%筹码下限
     */
    public float fBeginRegion90 = 0;
    /**
     * 90%筹码上限
     */
    public float fEndRegion90 = 0;
    /**
     * 70%筹码下限
     */
    public float fBeginRegion70 = 0;
    /**
     * 70%筹码上限
     */
    public float fEndRegion70 = 0;
    /**
     * 90%筹码集中度
     */
    public float fConcenRatio90 = 0;
    /**
     * 70%筹码集中度
     */
    public float fConcenRatio70 = 0;

    public CYQDataByStock() {
    }

    /**
     * Takes all thirteen values in tag order, so the parameter list mirrors the wire layout from
     * tag 0 to tag 12.
     */
    public CYQDataByStock(short shtMarket, String sCode, String sDate, CYQData stData, CYQData stMainData,
                          CYQDataSimple stGainData, CYQDataSimple stLossData, float fBeginRegion90, float fEndRegion90,
                          float fBeginRegion70, float fEndRegion70, float fConcenRatio90, float fConcenRatio70) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sDate = sDate;
        this.stData = stData;
        this.stMainData = stMainData;
        this.stGainData = stGainData;
        this.stLossData = stLossData;
        this.fBeginRegion90 = fBeginRegion90;
        this.fEndRegion90 = fEndRegion90;
        this.fBeginRegion70 = fBeginRegion70;
        this.fEndRegion70 = fEndRegion70;
        this.fConcenRatio90 = fConcenRatio90;
        this.fConcenRatio70 = fConcenRatio70;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // shtMarket is read as a short with its current value passed along. Under the JCE
        // convention it keeps 0 on a fresh object when the stream has no tag 0.
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.sDate = jceInputStream.readString(2, false);
        // Each nested block is decoded using its static template, then cast from the general
        // struct type that read hands back.
        this.stData = (CYQData) jceInputStream.read(cache_stData, 3, false);
        this.stMainData = (CYQData) jceInputStream.read(cache_stMainData, 4, false);
        this.stGainData = (CYQDataSimple) jceInputStream.read(cache_stGainData, 5, false);
        this.stLossData = (CYQDataSimple) jceInputStream.read(cache_stLossData, 6, false);
        this.fBeginRegion90 = jceInputStream.read(this.fBeginRegion90, 7, false);
        this.fEndRegion90 = jceInputStream.read(this.fEndRegion90, 8, false);
        this.fBeginRegion70 = jceInputStream.read(this.fBeginRegion70, 9, false);
        this.fEndRegion70 = jceInputStream.read(this.fEndRegion70, 10, false);
        this.fConcenRatio90 = jceInputStream.read(this.fConcenRatio90, 11, false);
        this.fConcenRatio70 = jceInputStream.read(this.fConcenRatio70, 12, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // The market short is always written, even when 0, while each string or nested field below
        // is skipped when null.
        jceOutputStream.write(this.shtMarket, 0);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 1);
        }
        if (this.sDate != null) {
            jceOutputStream.write(this.sDate, 2);
        }
        if (this.stData != null) {
            jceOutputStream.write(this.stData, 3);
        }
        if (this.stMainData != null) {
            jceOutputStream.write(this.stMainData, 4);
        }
        if (this.stGainData != null) {
            jceOutputStream.write(this.stGainData, 5);
        }
        if (this.stLossData != null) {
            jceOutputStream.write(this.stLossData, 6);
        }
        // Floats go out in the same 7-to-12 order readFrom expects. Moving one here without
        // changing readFrom swaps band values on a round trip.
        jceOutputStream.write(this.fBeginRegion90, 7);
        jceOutputStream.write(this.fEndRegion90, 8);
        jceOutputStream.write(this.fBeginRegion70, 9);
        jceOutputStream.write(this.fEndRegion70, 10);
        jceOutputStream.write(this.fConcenRatio90, 11);
        jceOutputStream.write(this.fConcenRatio70, 12);
        jceOutputStream.endWrite();
    }

    /**
     * Class-level templates for the four nested fields, shared by all instances and passed to the
     * stream in readFrom to give the types at tags 3 to 6.
     */
    static CYQData cache_stData = new CYQData();
    static CYQData cache_stMainData = new CYQData();
    static CYQDataSimple cache_stGainData = new CYQDataSimple();
    static CYQDataSimple cache_stLossData = new CYQDataSimple();
}
