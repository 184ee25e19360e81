/*
 * Replies to a factor fetch with a code, a mode and an opaque byte array on tags 0 to 2. readFrom
 * and writeTo move these tags in the same order. A one-byte static template marks tag 2 as a byte
 * array.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 因子取数请求返回
 */
public final class FactorQueryRsp extends JceStruct {
    static int cache_mode;
    static byte[] cache_data;
    public int code = 0;
    public int mode = 0;
    public byte[] data = null;

    public FactorQueryRsp() {
    }

    public FactorQueryRsp(int code, int mode, byte[] data) {
        this.code = code;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // code and mode fall back to their current values when absent, which is 0 on a fresh
        // object.
        this.code = _is.read(this.code, 0, false);
        this.mode = _is.read(this.mode, 1, false);
        this.data = _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.code, 0);
        _os.write(this.mode, 1);
        // The two numbers are always written, and the byte array is skipped only when null.
        byte[] bytes = this.data;
        if (bytes != null) {
            _os.write(bytes, 2);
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
