/*
 * Login response with ten fields at tags 0 to 9: a result code, a nested UserInfo, a message, a
 * system time, two token strings, their two expiry longs, a first-login flag and a nested
 * RightInfo. readFrom decodes the two nested structs through static templates. writeTo writes
 * every primitive unconditionally and each string or struct only when it is non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LoginRsp extends JceStruct {
    /**
     * Templates shared by all LoginRsp instances. The stream's read uses them to know the struct
     * types at tags 1 and 9, and the result is cast back to the field type.
     */
    static UserInfo cache_stUserInfo = new UserInfo();
    static RightInfo cache_stRightInfo = new RightInfo();

    public int iRet = 0;
    public UserInfo stUserInfo = null;
    public String sMsg = "";
    public long lSysTime = 0;
    public String sToken = "";
    public String sRefreshToken = "";
    public long lTokenExpire = 0;
    public long lRefreshTokenExpire = 0;
    public boolean bFirstLogin = false;
    public RightInfo stRightInfo = null;

    public LoginRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.stUserInfo = (UserInfo) _is.read(cache_stUserInfo, 1, false);
        this.sMsg = _is.readString(2, false);
        this.lSysTime = _is.read(this.lSysTime, 3, false);
        this.sToken = _is.readString(4, false);
        this.sRefreshToken = _is.readString(5, false);
        this.lTokenExpire = _is.read(this.lTokenExpire, 6, false);
        this.lRefreshTokenExpire = _is.read(this.lRefreshTokenExpire, 7, false);
        // bFirstLogin is passed its current value, false on a fresh instance, as the fallback
        // argument.
        this.bFirstLogin = _is.read(this.bFirstLogin, 8, false);
        this.stRightInfo = (RightInfo) _is.read(cache_stRightInfo, 9, false);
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
        _os.write(this.lSysTime, 3);
        if (this.sToken != null) {
            _os.write(this.sToken, 4);
        }
        if (this.sRefreshToken != null) {
            _os.write(this.sRefreshToken, 5);
        }
        // The expiry values are longs and are written even when they are 0.
        _os.write(this.lTokenExpire, 6);
        _os.write(this.lRefreshTokenExpire, 7);
        _os.write(this.bFirstLogin, 8);
        if (this.stRightInfo != null) {
            _os.write(this.stRightInfo, 9);
        }
        _os.endWrite();
    }
}
