/*
 * Holds two strings, sUserId and sXua, and moves them through JCE tags 0 and 1. readFrom takes
 * both as optional, and writeTo emits each one only when it is not null. A null field therefore
 * travels as an absent tag.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReqClient extends JceStruct {
    public String sUserId;
    public String sXua;

    public ReqClient() {
        this.sUserId = "";
        this.sXua = "";
    }

    public ReqClient(String sUserId, String sXua) {
        this.sUserId = "";
        this.sXua = "";
        this.sUserId = sUserId;
        this.sXua = sXua;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Tags here start at 0 rather than 1, as most structs in this package do; each number has
        // to match the one the decoding peer uses for the same field.
        this.sUserId = jceInputStream.readString(0, false);
        this.sXua = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sUserId != null) {
            jceOutputStream.write(this.sUserId, 0);
        }
        if (this.sXua != null) {
            jceOutputStream.write(this.sXua, 1);
        }
        jceOutputStream.endWrite();
    }
}
