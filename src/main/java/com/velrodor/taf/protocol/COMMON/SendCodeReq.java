/*
 * Serializes a send-code request at tags 0 to 5: sMobile, a UniqueStr struct from the CRM package,
 * sBusinessName, the int iTempID, sExt and sClientIP.
 */
package com.velrodor.taf.protocol.COMMON;

import com.velrodor.taf.protocol.CRM.UniqueStr;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendCodeReq extends JceStruct {
    /**
     * Shared prototype that tells read to decode tag 1 as a UniqueStr struct.
     */
    static UniqueStr cache_sUniqueStr = new UniqueStr();

    public String sMobile = "";
    /**
     * Starts as null, unlike the string fields, so tag 1 is only written once a UniqueStr has been
     * set.
     */
    public UniqueStr sUniqueStr = null;
    public String sBusinessName = "";
    public int iTempID = 0;
    public String sExt = "";
    public String sClientIP = "";

    public SendCodeReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sMobile = _is.readString(0, false);
        // The cast shows that read returns the decoded struct as a UniqueStr.
        this.sUniqueStr = (UniqueStr) _is.read(cache_sUniqueStr, 1, false);
        this.sBusinessName = _is.readString(2, false);
        this.iTempID = _is.read(this.iTempID, 3, false);
        this.sExt = _is.readString(4, false);
        this.sClientIP = _is.readString(5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Each string and the struct are written only when non-null, in ascending tag order.
        if (this.sMobile != null) {
            _os.write(this.sMobile, 0);
        }
        if (this.sUniqueStr != null) {
            _os.write(this.sUniqueStr, 1);
        }
        if (this.sBusinessName != null) {
            _os.write(this.sBusinessName, 2);
        }
        // iTempID is always written, so a zero template id still appears at tag 3.
        _os.write(this.iTempID, 3);
        if (this.sExt != null) {
            _os.write(this.sExt, 4);
        }
        if (this.sClientIP != null) {
            _os.write(this.sClientIP, 5);
        }
        _os.endWrite();
    }
}
