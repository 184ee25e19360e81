/*
 * Encodes client identity as a byte array vGuid at tag 0 and a string sXua at tag 1. readFrom and
 * writeTo use the same tag numbers, so they must change together. cache_vGuid is a one-byte array
 * that only tells the reader the element type.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 客户端信息
 */
public final class ClientInfo extends JceStruct {
    public byte[] vGuid = null;

    public ClientInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        vGuid = _is.read(cache_vGuid, 0, false);
        sXua = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    static byte[] cache_vGuid;
    static {
        cache_vGuid = new byte[1];
        byte element = (byte) (0);
        cache_vGuid[0] = element;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (vGuid != null) {
            _os.write(vGuid, 0);
        }
        // sXua starts as an empty string, so it is written unless a caller sets it to null. vGuid
        // starts null and is skipped until it is assigned.
        if (sXua != null) {
            _os.write(sXua, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    public ClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    public String sXua = "";
}
