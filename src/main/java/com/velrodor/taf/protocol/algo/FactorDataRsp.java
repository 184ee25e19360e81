/*
 * Encodes and decodes a reply made of a mode int under tag 0 and a byte array under tag 1. The
 * bytes are carried whole and are not interpreted in this class, and a null array is left out on
 * write.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorDataRsp extends JceStruct {

    public int mode = 0;
    public byte[] data = null;

    static int cache_mode = 0;
    static byte[] cache_data = null;

    // Template that tells the input stream which element type to decode
    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }

    public FactorDataRsp() {
    }
    public FactorDataRsp(int mode, byte[] data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        mode = _is.read(mode, 0, false);
        // The one-byte template selects byte-array decoding, and the returned array replaces data.
        data = _is.read(cache_data, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // mode is always written, so a default-built reply, whose data is null, encodes tag 0
        // alone, holding 0.
        _os.write(mode, 0);
        if (null != data) {
            _os.write(data, 1);
        }
        _os.endWrite();
    }
}
