/*
 * Holds two int rankings, the current day under tag 0 and the previous day under tag 1, and moves
 * them through JCE streams in that tag order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FPushIndxStkLYBInfo extends JceStruct {
    public int iCurrDayRanking;
    public int iPreDayRanking;

    /**
     * Both rankings start at 0, and readFrom passes these values in as the defaults for their
     * tags.
     */
    public FPushIndxStkLYBInfo() {
        this.iCurrDayRanking = 0;
        this.iPreDayRanking = 0;
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        this.iCurrDayRanking = jceinputstream.read(this.iCurrDayRanking, 0, false);
        this.iPreDayRanking = jceinputstream.read(this.iPreDayRanking, 1, false);
        JceStruct._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputstream) {
        // Both ints are written unconditionally, so a reader finds tags 0 and 1 even when the
        // rankings are 0. The precision comes from the static flag set by the last readFrom.
        outputstream.setDoublePrecision(JceStruct._jce_double_precision_);
        outputstream.write(this.iCurrDayRanking, 0);
        outputstream.write(this.iPreDayRanking, 1);
        outputstream.endWrite();
    }

    public FPushIndxStkLYBInfo(final int iCurrDayRanking, final int iPreDayRanking) {
        this.iCurrDayRanking = iCurrDayRanking;
        this.iPreDayRanking = iPreDayRanking;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
