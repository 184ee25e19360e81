/*
 * Serializes a client identifier pair, raw bytes under tag 0 and a string under tag 1, to and from
 * a tagged JCE stream. readFrom and writeTo use the same tags, so a struct written here reads back
 * field for field.
 */
package com.velrodor.taf.protocol.HQSyss;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
    public byte[] vGuid = null;
    public String sXua = "";
    /**
     * Prototype only: its array type tells the reader to decode tag 0 as a byte array.
     */
    static byte[] cache_vGuid = new byte[1];

    public ClientInfo() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        this.vGuid = input.read(cache_vGuid, 0, false);
        this.sXua = input.readString(1, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        if (this.vGuid != null) {
            output.write(this.vGuid, 0);
        }

        if (this.sXua != null) {
            output.write(this.sXua, 1);
        }

        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public ClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    static {
        cache_vGuid[0] = 0;
    }
}
