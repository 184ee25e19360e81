/*
 * Single-string request on tag 0. readFrom reads it as optional, and writeTo leaves the tag out
 * when date is null.
 */
package com.velrodor.taf.protocol.HAZQ;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewStockReq extends JceStruct {
    public String date = "";

    public NewStockReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.date = _is.readString(0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The initializer is not null, so a freshly built request still writes tag 0.
        if (this.date != null) {
            _os.write(this.date, 0);
        }
        _os.endWrite();
    }
}
