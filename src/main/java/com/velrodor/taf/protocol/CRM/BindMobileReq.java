/*
 * Carries a request to bind a mobile number, with an auth token, a nested Client, the number, a
 * verification code and its id, at tags 0 to 4. readFrom reads every tag as optional, and writeTo
 * writes each field only when it is non-null, so null fields simply don't appear in the output.
 * The precision value that endRead returns is stored and passed to the output stream on the next
 * write.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 绑定手机
 */
public final class BindMobileReq extends JceStruct {

    public String sToken = ""; //用户身份验证令牌
    public Client stClientInfo = null; //客户端信息
    public String sMobile = ""; //绑定的手机号码
    public String sCode = ""; //验证码
    public String sCodeID = ""; //验证码id

    public BindMobileReq() {
    }

    public BindMobileReq(String sToken, Client stClientInfo, String sMobile, String sCode, String sCodeID) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sMobile = sMobile;
        this.sCode = sCode;
        this.sCodeID = sCodeID;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sToken = _is.readString(0, false);
        this.stClientInfo = (Client) _is.read(cache_stClientInfo, 1, false);
        this.sMobile = _is.readString(2, false);
        this.sCode = _is.readString(3, false);
        this.sCodeID = _is.readString(4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.sToken) {
            _os.write(this.sToken, 0);
        }
        if (null != this.stClientInfo) {
            _os.write(this.stClientInfo, 1);
        }
        if (null != this.sMobile) {
            _os.write(this.sMobile, 2);
        }
        if (null != this.sCode) {
            _os.write(this.sCode, 3);
        }
        if (null != this.sCodeID) {
            _os.write(this.sCodeID, 4);
        }
        _os.endWrite();
    }

    /**
     * Shared sample through which readFrom reads tag 1 as a Client; the result is cast back to
     * Client.
     */
    static Client cache_stClientInfo = new Client();

}
