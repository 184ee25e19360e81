/*
 * Holds a pair of int bounds, iPageMin and iPageMax, and encodes them at JCE tags 0 and 1, both
 * always written and both optional on read.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PageRange extends JceStruct {
    public int iPageMin;
    public int iPageMax;

    /**
     * The default pair is 0 and 2147483647, which is Integer.MAX_VALUE; readFrom on a default
     * instance keeps these when the tags are missing, because the current values serve as
     * fallbacks.
     */
    public PageRange() {
        this.iPageMin = 0;
        this.iPageMax = 2147483647;
    }

    /**
     * Nothing checks that iPageMin is at most iPageMax; the arguments are stored as given.
     */
    public PageRange(int iPageMin, int iPageMax) {
        this.iPageMin = 0;
        this.iPageMax = 2147483647;
        this.iPageMin = iPageMin;
        this.iPageMax = iPageMax;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.iPageMin = jceInputStream.read(this.iPageMin, 0, false);
        this.iPageMax = jceInputStream.read(this.iPageMax, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iPageMin, 0);
        jceOutputStream.write(this.iPageMax, 1);
        jceOutputStream.endWrite();
    }
}
