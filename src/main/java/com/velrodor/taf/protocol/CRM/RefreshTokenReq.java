/*
 * Token refresh request in which the refresh credential, the current token and the client type at
 * tags 0 to 2 are required and always written. An optional nested ClientInfo sits at tag 3. On
 * read, the static ClientInfo instance tells the stream what type tag 3 holds. On write, tag 3 is
 * emitted only when stClient is non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefreshTokenReq extends JceStruct {

    static int cache_stClientType = 0;
    static ClientInfo cache_stClient = new ClientInfo();

    /** 刷新Token刷新凭证,必填 */
    public String sRefreshToken = "";

    /** 用户凭证,必填 */
    public String sToken = "";

    /** 用户端类型,必填 */
    public int stClientType = 0;

    /** 外部客户端信息,选填 */
    public ClientInfo stClient = null;

    public RefreshTokenReq() {
    }

    public RefreshTokenReq(String sRefreshToken, String sToken, int stClientType, ClientInfo stClient) {
        this.sRefreshToken = sRefreshToken;
        this.sToken = sToken;
        this.stClientType = stClientType;
        this.stClient = stClient;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sRefreshToken = _is.readString(0, true);
        this.sToken = _is.readString(1, true);
        this.stClientType = _is.read(this.stClientType, 2, true);
        this.stClient = ( ClientInfo) _is.read(cache_stClient, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.sRefreshToken, 0);
        _os.write(this.sToken, 1);
        _os.write(this.stClientType, 2);
        // A null stClient leaves tag 3 out of the output, which readFrom tolerates because it
        // reads that tag with the required flag set to false.
        if (null != this.stClient) {
            _os.write(this.stClient, 3);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
