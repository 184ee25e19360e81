/*
 * Response record holding a single array of HRangeStats at tag 0. readFrom decodes it using a
 * one-element template array that the static block fills. writeTo writes the array back only when
 * it is non-null, after restoring the double precision captured at read time.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRangeStatsByDateRsp extends JceStruct {

    static HRangeStats[] cache_vData = new HRangeStats[1];

    public HRangeStats[] vData = null;

    public HRangeStatsByDateRsp() {
    }

    public HRangeStatsByDateRsp(HRangeStats[] vData) {
        this.vData = vData;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vData = jceInputStream.read(cache_vData, 0, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 0);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        // Gives the template its element before any decode can run.
        cache_vData[0] = new HRangeStats();
    }
}
