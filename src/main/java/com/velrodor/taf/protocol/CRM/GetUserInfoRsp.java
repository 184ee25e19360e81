/*
 * Response pairing a result code at tag 0 with a nested UserInfo at tag 1 and a message at tag 2.
 * writeTo always writes the code. It skips the nested struct while it is null, which is its
 * default, and skips the message when it is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserInfoRsp extends JceStruct {
    /**
     * Shared template that tells read which struct type to decode at tag 1. The result is cast to
     * UserInfo.
     */
    static UserInfo cache_stUserInfo = new UserInfo();

    public int iRet = 0;
    public UserInfo stUserInfo = null;
    public String sMsg = "";

    public GetUserInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.stUserInfo = (UserInfo) _is.read(cache_stUserInfo, 1, false);
        this.sMsg = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.stUserInfo != null) {
            _os.write(this.stUserInfo, 1);
        }
        if (this.sMsg != null) {
            _os.write(this.sMsg, 2);
        }
        _os.endWrite();
    }
}
