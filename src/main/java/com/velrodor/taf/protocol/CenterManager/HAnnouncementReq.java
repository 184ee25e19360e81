/*
 * Request carrying a single xua string at tag 0. writeTo omits the tag when xua is null, and
 * readFrom reads it back with the flag false.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAnnouncementReq extends JceStruct {

    public HAnnouncementReq() {
    }

    public String xua = "";

    /**
     * Stores xua as given, so passing null yields a struct with no tags written.
     */
    public HAnnouncementReq(String xua) {
        this.xua = xua;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (xua != null) {
            _os.write(xua, 0);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.xua = _is.readString(0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
