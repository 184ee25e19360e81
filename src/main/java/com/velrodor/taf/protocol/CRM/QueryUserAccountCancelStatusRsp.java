/*
 * Reply to a cancellation status query, holding a return code, a message, a user name and three
 * time strings at tags 0 to 5. Tags 0 to 3 are required on read and written unconditionally. The
 * cancel and recover times at tags 4 and 5 are optional and are left out of the output when null.
 * Write order follows tag order so both sides agree on the layout.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryUserAccountCancelStatusRsp extends JceStruct {

    static int cache_iRet = 0;

    /** 返回码 */
    public int iRet = 0;

    /** 返回信息 */
    public String sMsg = "";

    /** 用户名 */
    public String sUserName = "";

    /** 用户名申请时间 */
    public String submitTime = "";

    /** 用户注销时间 */
    public String cancelTime = "";

    /** 用户可恢复时间 */
    public String recoverTime = "";

    public QueryUserAccountCancelStatusRsp() {
    }

    public QueryUserAccountCancelStatusRsp(int iRet, String sMsg, String sUserName, String submitTime, String cancelTime, String recoverTime) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.sUserName = sUserName;
        this.submitTime = submitTime;
        this.cancelTime = cancelTime;
        this.recoverTime = recoverTime;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, true);
        this.sMsg = _is.readString(1, true);
        this.sUserName = _is.readString(2, true);
        this.submitTime = _is.readString(3, true);
        // Tags 4 and 5 pass false, so a reply without them still decodes; the matching null checks
        // in writeTo let a sender omit them by setting the fields to null.
        this.cancelTime = _is.readString(4, false);
        this.recoverTime = _is.readString(5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        _os.write(this.sMsg, 1);
        _os.write(this.sUserName, 2);
        _os.write(this.submitTime, 3);
        if (null != this.cancelTime) {
            _os.write(this.cancelTime, 4);
        }
        if (null != this.recoverTime) {
            _os.write(this.recoverTime, 5);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
