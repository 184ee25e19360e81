/*
 * Carries a request to check a phone code: code id, mobile number, code, client IP, a nested
 * UniqueStr, a noId flag and optional extension text, all moved through tags 0 to 6 of the binary
 * stream. Tags 0 to 5 are read with the required flag set, and only tag 6 is optional. writeTo
 * mirrors this by writing tags 0 to 5 unconditionally and sExt only when non-null. The precision
 * value read from endRead is passed back to the output stream.
 */
package com.velrodor.taf.protocol.COMMON;

import com.velrodor.taf.protocol.CRM.UniqueStr;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 验证动态码
 */
public final class ConfirmCodeReq extends JceStruct {

    public String sCodeID = ""; //动态码 ID
    public String sMobile = ""; //手机号码
    public String sCode = ""; //动态码
    public String sClientIP = ""; //客户端 IP
    public UniqueStr sUniqueStr = null; //唯一身份标识
    /**
     * Defaults to true, so a request built with the no-argument constructor is sent with noId set.
     */
    public boolean noId = true; //true为没有业务id
    public String sExt = ""; //扩展字段

    public ConfirmCodeReq() {
    }

    public ConfirmCodeReq(String sCodeID, String sMobile, String sCode, String sClientIP, UniqueStr sUniqueStr,
        boolean noId, String sExt) {
        this.sCodeID = sCodeID;
        this.sMobile = sMobile;
        this.sCode = sCode;
        this.sClientIP = sClientIP;
        this.sUniqueStr = sUniqueStr;
        this.noId = noId;
        this.sExt = sExt;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        this.sCodeID = _is.readString(0, true);

        this.sMobile = _is.readString(1, true);

        this.sCode = _is.readString(2, true);

        this.sClientIP = _is.readString(3, true);

        this.sUniqueStr = (UniqueStr) _is.read(cache_sUniqueStr, 4, true);

        this.noId = _is.read(this.noId, 5, true);

        this.sExt = _is.readString(6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.sCodeID, 0);

        _os.write(this.sMobile, 1);

        _os.write(this.sCode, 2);

        _os.write(this.sClientIP, 3);

        _os.write(this.sUniqueStr, 4);

        _os.write(this.noId, 5);
        if (null != this.sExt) {
            _os.write(this.sExt, 6);
        }
        _os.endWrite();
    }

    static UniqueStr cache_sUniqueStr = new UniqueStr();

}
