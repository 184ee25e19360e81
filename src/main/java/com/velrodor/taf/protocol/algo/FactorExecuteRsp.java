/*
 * Returns the result of a factor execution as a mode, an opaque byte array, a format code and an
 * error message. readFrom and writeTo move these on tags 1 to 4 in the same order. A one-byte
 * static template lets the stream recognise tag 2 as a byte array.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 执行变量返回数据
 */
public final class FactorExecuteRsp extends JceStruct {
    static int cache_mode;
    /**
     * One-element byte array used only to tell the stream that tag 2 is a byte array.
     */
    static byte[] cache_data;
    public int mode = 0;
    public byte[] data = null;
    public int format = 0;
    public String errMsg = "";

    public FactorExecuteRsp() {
    }

    public FactorExecuteRsp(int mode, byte[] data, int format, String errMsg) {
        this.mode = mode;
        this.data = data;
        this.format = format;
        this.errMsg = errMsg;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.mode = _is.read(this.mode, 1, false);
        // The bytes are not interpreted here; the format field read next travels alongside them.
        this.data = _is.read(cache_data, 2, false);
        this.format = _is.read(this.format, 3, false);
        this.errMsg = _is.readString(4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.mode, 1);
        byte[] bytes = this.data;
        // A null data array leaves tag 2 out, so a reader falls back to its own default for that
        // field.
        if (bytes != null) {
            _os.write(bytes, 2);
        }
        _os.write(this.format, 3);
        String errMsg = this.errMsg;
        // errMsg defaults to an empty string, so it is written unless explicitly nulled.
        if (errMsg != null) {
            _os.write(errMsg, 4);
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
