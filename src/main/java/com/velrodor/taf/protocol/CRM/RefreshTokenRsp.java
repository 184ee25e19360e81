/*
 * Token refresh reply with a return code and message at tags 0 and 1 and a new token at tag 2.
 * Three long values at tags 3 to 5 hold the token lifetime, the refresh token lifetime and the
 * server time. Only tags 0 and 1 are required on read. The token is written only when non-null,
 * whereas the three longs are always written.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefreshTokenRsp extends JceStruct {

    /** 返回码 */
    public int iRet = 0;

    /** 返回信息 */
    public String sMsg = "";

    /** 令牌 */
    public String sToken = "";

    /** Token有效时长 */
    public long lTokenExpire = 0L;

    /** RefreshToken有效时长 */
    public long lRefreshTokenExpire = 0L;

    /** 服务器系统时间 */
    public long lSysTime = 0L;

    public RefreshTokenRsp() {
    }

    public RefreshTokenRsp(int iRet, String sMsg, String sToken, long lTokenExpire, long lRefreshTokenExpire, long lSysTime) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.sToken = sToken;
        this.lTokenExpire = lTokenExpire;
        this.lRefreshTokenExpire = lRefreshTokenExpire;
        this.lSysTime = lSysTime;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, true);
        this.sMsg = _is.readString(1, true);
        this.sToken = _is.readString(2, false);
        // Each optional long passes its current field value as the default, so a reply lacking tag
        // 3, 4 or 5 leaves that field as it was, for example 0 on a freshly built instance.
        this.lTokenExpire = _is.read(this.lTokenExpire, 3, false);
        this.lRefreshTokenExpire = _is.read(this.lRefreshTokenExpire, 4, false);
        this.lSysTime = _is.read(this.lSysTime, 5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        _os.write(this.sMsg, 1);
        if (null != this.sToken) {
            _os.write(this.sToken, 2);
        }
        _os.write(this.lTokenExpire, 3);
        _os.write(this.lRefreshTokenExpire, 4);
        _os.write(this.lSysTime, 5);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
