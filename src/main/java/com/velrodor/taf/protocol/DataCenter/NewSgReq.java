/*
 * Holds a request with an int iDate at tag 0 and a business id string at tag 1, and copies them to
 * and from the tagged stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewSgReq extends JceStruct {
    public int iDate = 0;
    public String sBusId = "";

    public NewSgReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iDate = _is.read(this.iDate, 0, false);
        this.sBusId = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // iDate is written even when it is 0, while sBusId is skipped only when it is null.
        _os.write(this.iDate, 0);
        if (this.sBusId != null) {
            _os.write(this.sBusId, 1);
        }
        _os.endWrite();
    }
}
