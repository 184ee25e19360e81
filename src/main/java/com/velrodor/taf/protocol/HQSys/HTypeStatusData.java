/*
 * Pairs two ints, a type at tag 0 and a status at tag 1. Both are written on every encode and read
 * back with their current values passed in.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTypeStatusData extends JceStruct {
    public int eType = 0;
    public int iStatus = 0;

    public HTypeStatusData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.eType = _is.read(this.eType, 0, false);
        this.iStatus = _is.read(this.iStatus, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.eType, 0);
        _os.write(this.iStatus, 1);
        _os.endWrite();
    }
}
