/*
 * Returns a full factor data pull as a mode plus an opaque byte array. readFrom and writeTo move
 * these on tags 0 and 1, in that order. A one-byte static template marks tag 1 as a byte array.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 因子全量数据拉取返回
 */
public final class FactorMetaInfoRsp extends JceStruct {
    static int cache_mode;
    static byte[] cache_data;
    public int mode = 0;
    public byte[] data = null;

    public FactorMetaInfoRsp() {
    }

    public FactorMetaInfoRsp(int mode, byte[] data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tags start at 0 here, unlike the execute and enum replies.
        this.mode = _is.read(this.mode, 0, false);
        this.data = _is.read(cache_data, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.mode, 0);
        byte[] bytes = this.data;
        // Only a null array is skipped; a zero-length array is still written on tag 1.
        if (bytes != null) {
            _os.write(bytes, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        byte[] bytes = new byte[1];
        cache_data = bytes;
        bytes[0] = 0;
    }
}
