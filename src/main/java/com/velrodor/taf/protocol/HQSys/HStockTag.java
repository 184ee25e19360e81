/*
 * Holds a single short at tag 0, always written because it is a primitive. readFrom passes the
 * current value into the read, stores the result and keeps the stream's double precision.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockTag extends JceStruct {
    public short shtType = 0;

    public HStockTag() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtType = _is.read(this.shtType, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtType, 0);
        _os.endWrite();
    }
}
