/*
 * Generic result with a required return code at tag 0 and an optional user name at tag 1, which is
 * written only when non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ResultRsp extends JceStruct {

    /** 返回码 */
    public int iRet = 0;

    /** 用户名 */
    public String sUserName = "";

    public ResultRsp() {
    }

    public ResultRsp(int iRet, String sUserName) {
        this.iRet = iRet;
        this.sUserName = sUserName;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, true);
        // A missing tag 1 is accepted on read because the required flag is false, matching the
        // null check in writeTo.
        this.sUserName = _is.readString(1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        if (null != this.sUserName) {
            _os.write(this.sUserName, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
