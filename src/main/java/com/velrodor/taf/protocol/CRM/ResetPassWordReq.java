/*
 * Password reset request with a token, a phone or mail address, an encrypted new password, a
 * verification code and its ID as strings at tags 0 to 4, plus nested Client device data at tag 5.
 * Every tag is optional: readFrom passes false for each, and writeTo emits a field only when it is
 * non-null. Which combination of fields a reset needs is not checked here.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ResetPassWordReq extends JceStruct {

    static Client cache_stClientInfo = new Client();

    /** 令牌 */
    public String sToken = "";

    /** 手机号码/邮箱 */
    public String sMobile = "";

    /** 加密的新密码 */
    public String sEnNewPassWord = "";

    /** 验证码  */
    public String sCode = "";

    /** 验证码ID */
    public String sCodeID = "";

    /** 设备信息*/
    public Client stClientInfo = null;

    public ResetPassWordReq() {
    }

    public ResetPassWordReq(String sToken, String sMobile, String sEnNewPassWord, String sCode, String sCodeID, Client stClientInfo) {
        this.sToken = sToken;
        this.sMobile = sMobile;
        this.sEnNewPassWord = sEnNewPassWord;
        this.sCode = sCode;
        this.sCodeID = sCodeID;
        this.stClientInfo = stClientInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sToken = _is.readString(0, false);
        this.sMobile = _is.readString(1, false);
        this.sEnNewPassWord = _is.readString(2, false);
        this.sCode = _is.readString(3, false);
        this.sCodeID = _is.readString(4, false);
        // The static Client tells the stream which struct type tag 5 holds when decoding.
        this.stClientInfo = ( Client) _is.read(cache_stClientInfo, 5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Because every field may be null, a request with all fields set to null writes no tags at
        // all.
        if (null != this.sToken) {
            _os.write(this.sToken, 0);
        }
        if (null != this.sMobile) {
            _os.write(this.sMobile, 1);
        }
        if (null != this.sEnNewPassWord) {
            _os.write(this.sEnNewPassWord, 2);
        }
        if (null != this.sCode) {
            _os.write(this.sCode, 3);
        }
        if (null != this.sCodeID) {
            _os.write(this.sCodeID, 4);
        }
        if (null != this.stClientInfo) {
            _os.write(this.stClientInfo, 5);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
