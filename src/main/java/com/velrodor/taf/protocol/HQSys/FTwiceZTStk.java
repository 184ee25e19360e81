/*
 * Groups a date int at Jce tag 0 with an array of FTwiceZTStkIf entries at tag 1. readFrom reads
 * them and writeTo writes them in that order, and the array tag is dropped from the output when
 * the array is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 二板股
 */
public final class FTwiceZTStk extends JceStruct {
    public int nDate = 0;
    public FTwiceZTStkIf[] vecStk = null;

    public FTwiceZTStk() {
    }

    public FTwiceZTStk(int nDate, FTwiceZTStkIf[] vecStk) {
        this.nDate = nDate;
        this.vecStk = vecStk;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        nDate = inputStream.read(nDate, 0, false);
        vecStk = inputStream.read(vecStkCache, 1, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(nDate, 0);
        if (null != vecStk) {
            outputStream.write(vecStk, 1);
        }
        outputStream.endWrite();
    }

    static
    FTwiceZTStkIf[] vecStkCache;

    static {
        // A single default FTwiceZTStkIf fills the template array so that the stream knows which
        // struct type to build for each decoded element.
        vecStkCache = new FTwiceZTStkIf[1];
        FTwiceZTStkIf info = new FTwiceZTStkIf();
        vecStkCache[0] = info;

    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
