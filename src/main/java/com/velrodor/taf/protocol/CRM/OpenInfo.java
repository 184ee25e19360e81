/*
 * Three strings at tags 0 to 2 (sThirdPlat, sUionID and sOpenID), read in that order and written
 * back under the same tags when they are non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OpenInfo extends JceStruct {
    public String sThirdPlat = "";
    public String sUionID = "";
    public String sOpenID = "";

    public OpenInfo() {
    }

    /**
     * Stores the arguments as given, with no checks; a null argument means writeTo leaves that tag
     * out.
     */
    public OpenInfo(String sThirdPlat, String sUionID, String sOpenID) {
        this.sThirdPlat = sThirdPlat;
        this.sUionID = sUionID;
        this.sOpenID = sOpenID;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each readString result replaces the field, including any value set through the
        // constructor.
        this.sThirdPlat = _is.readString(0, false);
        this.sUionID = _is.readString(1, false);
        this.sOpenID = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sThirdPlat != null) {
            _os.write(this.sThirdPlat, 0);
        }
        if (this.sUionID != null) {
            _os.write(this.sUionID, 1);
        }
        if (this.sOpenID != null) {
            _os.write(this.sOpenID, 2);
        }
        _os.endWrite();
    }
}
