/*
 * Wraps one int status under tag 0. writeTo always writes it, and readFrom passes the current
 * value along with the tag, marked optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserLoginRsp extends JceStruct {
    public int eStatus = 0;

    public HUserLoginRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.eStatus = _is.read(this.eStatus, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.eStatus, 0);
        _os.endWrite();
    }
}
