/*
 * Client identity for the algo protocol, a byte array at tag 0 and a string at tag 1. Each field
 * is omitted on write when null, and the byte array is read using a one-byte template.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ClientInfo extends JceStruct {

    public byte[] vGuid = null;

    public String sXua = "";

    public ClientInfo() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // The one-byte template only marks the element type as byte; the array read from the
        // stream replaces vGuid.
        this.vGuid = _is.read(cache_vGuid, 0, false);

        this.sXua = _is.readString(1, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // Restores the precision that the last readFrom got from endRead, so a struct that is read
        // and then written keeps that setting.
        _os.setDoublePrecision(this._jce_double_precision_);

        if (null != this.vGuid) {
            _os.write(this.vGuid, 0);
        }

        if (null != this.sXua) {
            _os.write(this.sXua, 1);
        }

        _os.endWrite();
    }

    // 反序列化时用作类型模板
    static byte[] cache_vGuid;

    static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
    }

    public ClientInfo(byte[] vGuid, String sXua) {

        this.vGuid = vGuid;

        this.sXua = sXua;
    }


}
