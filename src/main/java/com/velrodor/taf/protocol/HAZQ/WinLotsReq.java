/*
 * Single-string request carrying cust_no on tag 0, read as optional and written only when
 * non-null.
 */
package com.velrodor.taf.protocol.HAZQ;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class WinLotsReq extends JceStruct {
    public String cust_no = "";

    public WinLotsReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.cust_no = _is.readString(0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // An empty cust_no is still written, since only null suppresses tag 0.
        if (this.cust_no != null) {
            _os.write(this.cust_no, 0);
        }
        _os.endWrite();
    }
}
