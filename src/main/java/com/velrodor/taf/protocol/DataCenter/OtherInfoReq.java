/*
 * Holds a request of four string fields at tags 0 to 3 and copies them to and from the tagged
 * stream in ascending tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OtherInfoReq extends JceStruct {
    public String sUid = "";
    public String sGuid = "";
    public String sXua = "";
    public String sOtherCode = "";

    public OtherInfoReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // beginRead and endRead bracket the reads, and the value endRead returns is kept in the
        // inherited precision field for the next writeTo.
        _is.beginRead();
        this.sUid = _is.readString(0, false);
        this.sGuid = _is.readString(1, false);
        this.sXua = _is.readString(2, false);
        this.sOtherCode = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Setting all four strings to null yields an output with no field tags at all.
        if (this.sUid != null) {
            _os.write(this.sUid, 0);
        }
        if (this.sGuid != null) {
            _os.write(this.sGuid, 1);
        }
        if (this.sXua != null) {
            _os.write(this.sXua, 2);
        }
        if (this.sOtherCode != null) {
            _os.write(this.sOtherCode, 3);
        }
        _os.endWrite();
    }
}
