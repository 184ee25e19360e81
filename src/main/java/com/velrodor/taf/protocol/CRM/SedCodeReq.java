/*
 * Request to send a verification code, carrying a phone or mail string at tag 0 and a nested
 * ClientInfo at tag 1. Both are optional on read and written only when non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SedCodeReq extends JceStruct {

    /**
     * Type template, shared across all instances, that tells the stream tag 1 holds a ClientInfo.
     */
    static ClientInfo cache_stClient = new ClientInfo();

    /** 用户的手机或邮箱 */
    public String sMobile = "";

    /** 终端注册协议头 */
    public ClientInfo stClient = null;

    public SedCodeReq() {
    }

    public SedCodeReq(String sMobile, ClientInfo stClient) {
        this.sMobile = sMobile;
        this.stClient = stClient;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sMobile = _is.readString(0, false);
        this.stClient = ( ClientInfo) _is.read(cache_stClient, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Reapplies the precision value that endRead returned on the last decode.
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sMobile) {
            _os.write(this.sMobile, 0);
        }
        if (null != this.stClient) {
            _os.write(this.stClient, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
