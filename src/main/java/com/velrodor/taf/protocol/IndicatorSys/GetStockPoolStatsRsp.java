/*
 * Response with an array of IndexStatsData at tag 1 and an int date at tag 2. readFrom decodes the
 * array through a one-element template, and reads the date with its current value as the fallback.
 * writeTo always writes the date, and writes the array only when it is non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockPoolStatsRsp extends JceStruct {
    public IndexStatsData[] vData = null;
    public int iDate = 0;

    public GetStockPoolStatsRsp() {
    }

    public GetStockPoolStatsRsp(IndexStatsData[] vData, int iDate) {
        this.vData = vData;
        this.iDate = iDate;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    /**
     * Built in the static block and shared by all instances. It serves only as a type template for
     * the tag 1 read.
     */
    static IndexStatsData[] cache_vData;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        vData = jceInputStream.read(cache_vData, 1, false);
        iDate = jceInputStream.read(iDate, 2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (vData != null) {
            jceOutputStream.write(vData, 1);
        }
        jceOutputStream.write(iDate, 2);
        jceOutputStream.endWrite();
    }

    static {
        cache_vData = new IndexStatsData[1];
        cache_vData[0] = new IndexStatsData();
    }
}
