/*
 * Holds one day's chip-distribution snapshot at JCE tags 0 through 12. It has a date string, full
 * and main-holder CYQData blocks, a close price, an ex-rights date, gain and loss CYQDataSimple
 * blocks and six float band values. readFrom decodes the tags in order between beginRead and
 * endRead, using four static templates for the nested structs, and writeTo emits the same tags in
 * the same order. The string and nested fields are written only when non-null, while the double,
 * the int and the floats are always written. Tags 5 to 12 match CYQDataByStock, but tags 0 to 4
 * differ.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQDataByDate extends JceStruct {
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
     * 当日收盘价
     */
    public double dClosePrice = 0;
    /**
     * 除权除息日期
     */
    public int iXRXDDate = 0;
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


    public CYQDataByDate() {
    }

    /**
     * Stores every argument as given, including null nested blocks, which writeTo then leaves out
     * of the stream.
     */
    public CYQDataByDate(String sDate, CYQData stData, CYQData stMainData, double dClosePrice, int iXRXDDate, CYQDataSimple stGainData,
                         CYQDataSimple stLossData, float fBeginRegion90, float fEndRegion90, float fBeginRegion70, float fEndRegion70, float fConcenRatio90, float fConcenRatio70) {
        this.sDate = sDate;
        this.stData = stData;
        this.stMainData = stMainData;
        this.dClosePrice = dClosePrice;
        this.iXRXDDate = iXRXDDate;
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
        this.sDate = jceInputStream.readString(0, false);
        // The cast narrows the general struct value that read returns. cache_stData and
        // cache_stMainData give the two CYQData tags their type.
        this.stData = (CYQData) jceInputStream.read(cache_stData, 1, false);
        this.stMainData = (CYQData) jceInputStream.read(cache_stMainData, 2, false);
        // dClosePrice and iXRXDDate pass their current values to read. Under the JCE convention,
        // an object reused for a second decode keeps its previous numbers where the new stream
        // lacks tag 3 or 4.
        this.dClosePrice = jceInputStream.read(this.dClosePrice, 3, false);
        this.iXRXDDate = jceInputStream.read(this.iXRXDDate, 4, false);
        this.stGainData = (CYQDataSimple) jceInputStream.read(cache_stGainData, 5, false);
        this.stLossData = (CYQDataSimple) jceInputStream.read(cache_stLossData, 6, false);
        // Tags 7 to 12 run lower then upper bound for the 90% band, then the same for the 70%
        // band, then the two concentration values. writeTo uses the same order.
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
        if (this.sDate != null) {
            jceOutputStream.write(this.sDate, 0);
        }
        // Each nested block is written as a whole struct under its own tag, and a null block
        // leaves its tag out of the stream.
        if (this.stData != null) {
            jceOutputStream.write(this.stData, 1);
        }
        if (this.stMainData != null) {
            jceOutputStream.write(this.stMainData, 2);
        }
        // These primitives have no null state and are always sent, so a close price of 0 arrives
        // as 0 rather than as a missing tag.
        jceOutputStream.write(this.dClosePrice, 3);
        jceOutputStream.write(this.iXRXDDate, 4);
        if (this.stGainData != null) {
            jceOutputStream.write(this.stGainData, 5);
        }
        if (this.stLossData != null) {
            jceOutputStream.write(this.stLossData, 6);
        }
        jceOutputStream.write(this.fBeginRegion90, 7);
        jceOutputStream.write(this.fEndRegion90, 8);
        jceOutputStream.write(this.fBeginRegion70, 9);
        jceOutputStream.write(this.fEndRegion70, 10);
        jceOutputStream.write(this.fConcenRatio90, 11);
        jceOutputStream.write(this.fConcenRatio70, 12);
        jceOutputStream.endWrite();
    }

    /**
     * Class-wide templates shared by every instance. readFrom passes them to the stream to fix the
     * nested types at tags 1, 2, 5 and 6.
     */
    static CYQData cache_stData = new CYQData();
    static CYQData cache_stMainData = new CYQData();
    static CYQDataSimple cache_stGainData = new CYQDataSimple();
    static CYQDataSimple cache_stLossData = new CYQDataSimple();
}
