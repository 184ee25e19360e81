/*
 * Request to restore a cancelled account, holding the user name at tag 0 and the caller IP at tag
 * 1. Both tags are required on read and written unconditionally, in tag order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RecoverUserAccountCancelReq extends JceStruct {

    /** 用户名 */
    public String sUserName = "";

    /** 请求用户ip */
    public String sIp = "";

    public RecoverUserAccountCancelReq() {
    }

    public RecoverUserAccountCancelReq(String sUserName, String sIp) {
        this.sUserName = sUserName;
        this.sIp = sIp;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sUserName = _is.readString(0, true);
        this.sIp = _is.readString(1, true);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Carries over the precision setting recorded by endRead, so re-encoding a decoded request
        // preserves it.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.sUserName, 0);
        _os.write(this.sIp, 1);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
