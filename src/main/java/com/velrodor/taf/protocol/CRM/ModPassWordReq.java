/*
 * Request made of a token, two string fields at tags 1 and 2, and a nested Client at tag 3.
 * readFrom reads tags 0 to 3 in order and decodes the Client through a static template. writeTo
 * writes each field only when it is non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModPassWordReq extends JceStruct {
    /**
     * Shared template that tells read to decode a Client at tag 3.
     */
    static Client cache_stClientInfo = new Client();

    public String sToken = "";
    public String sEnOldPassWord = "";
    public String sEnNewPassWord = "";
    public Client stClientInfo = null;

    public ModPassWordReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sToken = _is.readString(0, false);
        this.sEnOldPassWord = _is.readString(1, false);
        this.sEnNewPassWord = _is.readString(2, false);
        this.stClientInfo = (Client) _is.read(cache_stClientInfo, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sToken != null) {
            _os.write(this.sToken, 0);
        }
        if (this.sEnOldPassWord != null) {
            _os.write(this.sEnOldPassWord, 1);
        }
        if (this.sEnNewPassWord != null) {
            _os.write(this.sEnNewPassWord, 2);
        }
        // stClientInfo starts null, so a default instance writes only tags 0 to 2.
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 3);
        }
        _os.endWrite();
    }
}
