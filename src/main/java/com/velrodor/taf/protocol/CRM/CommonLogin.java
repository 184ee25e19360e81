/*
 * Serializes a login's four strings, sEMail, sMobile, sUserName and sEnPassWord, at tags 0 to 3.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommonLogin extends JceStruct {
    /**
     * Every field starts as an empty string, so all four tags are written unless a field is set to
     * null.
     */
    public String sEMail = "";
    public String sMobile = "";
    public String sUserName = "";
    public String sEnPassWord = "";

    public CommonLogin() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Reads the four tags in the order writeTo writes them, each with false as the third
        // argument.
        this.sEMail = _is.readString(0, false);
        this.sMobile = _is.readString(1, false);
        this.sUserName = _is.readString(2, false);
        this.sEnPassWord = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sEMail != null) {
            _os.write(this.sEMail, 0);
        }
        if (this.sMobile != null) {
            _os.write(this.sMobile, 1);
        }
        if (this.sUserName != null) {
            _os.write(this.sUserName, 2);
        }
        if (this.sEnPassWord != null) {
            _os.write(this.sEnPassWord, 3);
        }
        _os.endWrite();
    }
}
