/*
 * Carries a user ID at tag 0 and an XUA string at tag 1; both are read with the flag false and
 * skipped on write when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求客户端信息
 */
public final class ReqClient extends JceStruct {

    /**
     * 用户ID
     */
    public String sUserId = "";

    /**
     * XUA
     */
    public String sXua = "";

    public ReqClient() {
    }

    /**
     * Keeps the given strings as passed; a null here means writeTo omits that tag.
     */
    public ReqClient(String sUserId, String sXua) {
        this.sUserId = sUserId;
        this.sXua = sXua;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Tag numbers here must match those in writeTo, or the user ID and XUA would land in each
        // other's fields.
        this.sUserId = jceInputStream.readString(0, false);
        this.sXua = jceInputStream.readString(1, false);
        // endRead's value is kept so the next writeTo can hand it back to setDoublePrecision.
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Restores the setting saved by readFrom before any field is written.
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != this.sUserId) {
            jceOutputStream.write(this.sUserId, 0);
        }
        if (null != this.sXua) {
            jceOutputStream.write(this.sXua, 1);
        }
        jceOutputStream.endWrite();
    }
}
