/*
 * Five optional strings under tags 0 to 4, read with readString and written only when not null, in
 * matching tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBrokerData extends JceStruct {
    /**
     * All fields start as empty strings, so a fresh instance writes all five tags; setting one to
     * null drops that tag from the output.
     */
    public String sId = "";
    public String sEnName = "";
    public String sEnShtName = "";
    public String sChName = "";
    public String sChShtName = "";

    public HBrokerData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // readString takes no fallback value, unlike the numeric reads in other structs, so each
        // of these fields is assigned on every read.
        this.sId = _is.readString(0, false);
        this.sEnName = _is.readString(1, false);
        this.sEnShtName = _is.readString(2, false);
        this.sChName = _is.readString(3, false);
        this.sChShtName = _is.readString(4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sId != null) {
            _os.write(this.sId, 0);
        }
        if (this.sEnName != null) {
            _os.write(this.sEnName, 1);
        }
        if (this.sEnShtName != null) {
            _os.write(this.sEnShtName, 2);
        }
        if (this.sChName != null) {
            _os.write(this.sChName, 3);
        }
        if (this.sChShtName != null) {
            _os.write(this.sChShtName, 4);
        }
        _os.endWrite();
    }
}
