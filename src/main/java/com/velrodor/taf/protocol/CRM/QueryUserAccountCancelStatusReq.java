/*
 * Request carrying one user name at tag 0 for a cancellation status query. readFrom reads it as
 * required, and writeTo writes it with no null check.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryUserAccountCancelStatusReq extends JceStruct {

    /** 用户名 */
    public String sUserName = "";

    public QueryUserAccountCancelStatusReq() {
    }

    public QueryUserAccountCancelStatusReq(String sUserName) {
        this.sUserName = sUserName;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sUserName = _is.readString(0, true);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Reapplies the double precision setting that endRead returned in readFrom, keeping a
        // decode and re-encode round trip consistent.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.sUserName, 0);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
