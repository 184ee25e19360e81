/*
 * Holds a response made of CYQDataByDate elements at tag 0, which readFrom decodes and writeTo
 * encodes. readFrom passes the static one-element cache_vData array to the reader as a sample of
 * the element type. Its contents are never sent.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 筹码回包数据结构
 */
public final class CYQRsp extends JceStruct {
    public CYQDataByDate[] vData = null;

    public CYQRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        vData = _is.read(cache_vData, 0, false);
        // The precision that endRead returns is stored so that writeTo can hand it back to the
        // output stream, which keeps it across a decode and re-encode.
        _jce_double_precision_ = _is.endRead();
    }

    static CYQDataByDate[] cache_vData = new CYQDataByDate[1];
    static {
        CYQDataByDate element = new CYQDataByDate();
        cache_vData[0] = element;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null vData is left off the stream entirely rather than written as an empty array.
        if (vData != null) {
            _os.write(vData, 0);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    public CYQRsp(CYQDataByDate[] vData) {
        this.vData = vData;
    }
}
