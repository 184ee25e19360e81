/*
 * Reply to mobile registration with a required return code and message at tags 0 and 1, plus an
 * optional user name that is written only when non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegUserByMobileRsp extends JceStruct {

    /** 返回码 */
    public int iRet = 0;

    /** 结果描述或者异常时错误信息 */
    public String sMsg = "";

    /** 用户名 */
    public String sUserName = "";

    public RegUserByMobileRsp() {
    }

    public RegUserByMobileRsp(int iRet, String sMsg, String sUserName) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.sUserName = sUserName;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, true);
        this.sMsg = _is.readString(1, true);
        // The user name uses tag 3, not 2, on both read and write. Tag 2 is never produced or
        // consumed here, so a peer must send this field under tag 3.
        this.sUserName = _is.readString(3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        _os.write(this.sMsg, 1);
        if (null != this.sUserName) {
            _os.write(this.sUserName, 3);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
