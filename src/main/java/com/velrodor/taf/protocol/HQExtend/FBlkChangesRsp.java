/*
 * Wraps a response that is an array of SBlockChange at tag 0. readFrom uses the static one-element
 * cache_vecData as a sample of the element type. writeTo omits the tag when vecData is null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 板块异动回包
 */
public final class FBlkChangesRsp extends JceStruct {
    public SBlockChange[] vecData = null;

    public FBlkChangesRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        vecData = _is.read(cache_vecData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    static SBlockChange[] cache_vecData = new SBlockChange[1];
    static {
        SBlockChange element = new SBlockChange();
        cache_vecData[0] = element;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (vecData != null) {
            _os.write(vecData, 0);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    /**
     * Stores the caller's array reference as it is, so later changes to that array show up in the
     * next writeTo.
     */
    public FBlkChangesRsp(SBlockChange[] vecData) {
        this.vecData = vecData;
    }
}
