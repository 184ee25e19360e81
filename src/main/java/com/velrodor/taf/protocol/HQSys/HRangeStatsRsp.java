/*
 * Response record holding one array of HStockRangeStats, encoded under tag 1 rather than tag 0.
 * readFrom and writeTo both use tag 1 and must keep that number in step. The static block fills
 * the template element that the decode relies on, and writeTo applies the captured double
 * precision before writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRangeStatsRsp extends JceStruct {

    static HStockRangeStats[] cache_vData = new HStockRangeStats[1];

    public HStockRangeStats[] vData = null;

    public HRangeStatsRsp() {
    }

    public HRangeStatsRsp(HStockRangeStats[] vData) {
        this.vData = vData;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The tag is optional, and when the field is null, writeTo leaves the array out
        // altogether.
        this.vData = jceInputStream.read(cache_vData, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vData[0] = new HStockRangeStats();
    }
}
