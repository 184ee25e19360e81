/*
 * Carries a byte array vGuid at tag 1 and a string sXua at tag 2 as a JCE struct. writeTo skips
 * either field when it is null. readFrom reads them in the same order, then keeps the
 * double-precision setting from endRead for the next writeTo.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexClientInfo extends JceStruct {
    public byte[] vGuid;
    public String sXua;

    public IndexClientInfo() {
        this.vGuid = null;
        this.sXua = "";
    }

    public IndexClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = null;
        this.sXua = "";
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vGuid = jceInputStream.read(cache_vGuid, 1, false);
        this.sXua = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vGuid != null) {
            jceOutputStream.write(this.vGuid, 1);
        }
        if (this.sXua != null) {
            jceOutputStream.write(this.sXua, 2);
        }
        jceOutputStream.endWrite();
    }
    static byte[] cache_vGuid;
    static {
        // One-byte prototype that tells the decoder tag 1 holds a byte array; the decoded bytes
        // come from the stream.
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
    }
}
