/*
 * Carries the stocks found for a block, as an array of FStkOfBlkLYB under tag 0, and the date
 * under tag 1. readFrom decodes the array against a static one-element prototype. writeTo writes
 * the array only when it is non-null but always writes the date.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStkLYBOfBlkRsp extends JceStruct {
    public FStkOfBlkLYB[] vecStk = null;
    public int iDate;
    /**
     * Every instance shares this, and readFrom's assignments leave it unchanged. It tells the
     * stream which element type to build.
     */
    static FStkOfBlkLYB[] cache_vecStk;

    public FStkLYBOfBlkRsp() {
        this.iDate = 0;
    }

    public void readFrom(final JceInputStream _ois) {
        _ois.beginRead();
        this.vecStk = (FStkOfBlkLYB[]) _ois.read((Object[]) FStkLYBOfBlkRsp.cache_vecStk, 0, false);
        this.iDate = _ois.read(this.iDate, 1, false);
        JceStruct._jce_double_precision_ = _ois.endRead();
    }

    public void writeTo(final JceOutputStream _oos) {
        _oos.setDoublePrecision(JceStruct._jce_double_precision_);
        if (null != this.vecStk) {
            _oos.write((Object[]) this.vecStk, 0);
        }
        _oos.write(this.iDate, 1);
        _oos.endWrite();
    }

    public FStkLYBOfBlkRsp(final FStkOfBlkLYB[] vecStk, final int iDate) {
        this.vecStk = vecStk;
        this.iDate = iDate;
    }

    public void display(final StringBuilder _os, final int _level) {
    }

    static {
        FStkLYBOfBlkRsp.cache_vecStk = new FStkOfBlkLYB[1];
        final FStkOfBlkLYB fStkOfBlkLYB = new FStkOfBlkLYB();
        FStkLYBOfBlkRsp.cache_vecStk[0] = fStkOfBlkLYB;
    }
}
