/*
 * Request of three strings and two nested structs under tags 0 to 4. readFrom reads them in tag
 * order and decodes the nested UniqueStr and Client through shared static templates. writeTo
 * writes each field only if it is non-null, so a default-constructed request leaves out tags 3 and
 * 4.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ConfirmCodeByTokenReq extends JceStruct {
    /**
     * Static template instances passed to the stream's read so it knows which struct type to
     * decode at tags 3 and 4. They are shared by every instance of this class, and the result is
     * cast back to the field type.
     */
    static UniqueStr cache_sUniqueStr = new UniqueStr();
    static Client cache_stClientInfo = new Client();

    public String sToken = "";
    public String sCode = "";
    public String sCodeID = "";
    public UniqueStr sUniqueStr = null;
    public Client stClientInfo = null;

    public ConfirmCodeByTokenReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sToken = _is.readString(0, false);
        this.sCode = _is.readString(1, false);
        this.sCodeID = _is.readString(2, false);
        this.sUniqueStr = (UniqueStr) _is.read(cache_sUniqueStr, 3, false);
        this.stClientInfo = (Client) _is.read(cache_stClientInfo, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sToken != null) {
            _os.write(this.sToken, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sCodeID != null) {
            _os.write(this.sCodeID, 2);
        }
        if (this.sUniqueStr != null) {
            _os.write(this.sUniqueStr, 3);
        }
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 4);
        }
        _os.endWrite();
    }
}
