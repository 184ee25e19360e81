/*
 * Serializes six string fields, guid, xua, deviceID, mac, uid and h5, at tags 0 to 5 in
 * declaration order, writing each only when it is non-null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserBaseInfo extends JceStruct {
    /**
     * Every field starts as an empty string, so all six tags are written unless a field is set to
     * null.
     */
    public String guid = "";
    public String xua = "";
    public String deviceID = "";
    public String mac = "";
    public String uid = "";
    public String h5 = "";

    public UserBaseInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tags are read in the same order that writeTo writes them, each with false as the third
        // argument.
        this.guid = _is.readString(0, false);
        this.xua = _is.readString(1, false);
        this.deviceID = _is.readString(2, false);
        this.mac = _is.readString(3, false);
        this.uid = _is.readString(4, false);
        this.h5 = _is.readString(5, false);
        // The precision returned by endRead is kept and set on the output stream at the start of
        // writeTo.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.guid != null) {
            _os.write(this.guid, 0);
        }
        if (this.xua != null) {
            _os.write(this.xua, 1);
        }
        if (this.deviceID != null) {
            _os.write(this.deviceID, 2);
        }
        if (this.mac != null) {
            _os.write(this.mac, 3);
        }
        if (this.uid != null) {
            _os.write(this.uid, 4);
        }
        if (this.h5 != null) {
            _os.write(this.h5, 5);
        }
        _os.endWrite();
    }
}
