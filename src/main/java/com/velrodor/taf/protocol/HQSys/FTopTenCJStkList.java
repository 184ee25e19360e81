/*
 * Wraps an array of FTopTenCJInfo records under Jce tag 0. readFrom decodes the whole list, and
 * writeTo encodes it, leaving the tag out when the array is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTopTenCJStkList extends JceStruct {
    public FTopTenCJInfo[] vecStk = null;

    public FTopTenCJStkList() {
    }

    public FTopTenCJStkList(FTopTenCJInfo[] vecStk) {
        this.vecStk = vecStk;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        vecStk = inputStream.read(vecStkCache, 0, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        if (null != vecStk) {
            outputStream.write(vecStk, 0);
        }
        outputStream.endWrite();
    }

    static
    FTopTenCJInfo[] vecStkCache;

    static {
        // The one-element array built here lets the stream see the element type FTopTenCJInfo when
        // decoding tag 0.
        vecStkCache = new FTopTenCJInfo[1];
        FTopTenCJInfo info = new FTopTenCJInfo();
        vecStkCache[0] = info;

    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
