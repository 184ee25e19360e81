/*
 * Pairs a status short with an int date as a JCE struct at tags 0 and 1. Both are written
 * unconditionally, and the precision flag from endRead is restored before writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TradeCale extends JceStruct {
    public short shtStatus = 0;
    public int iDate = 0;

    public TradeCale() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtStatus = _is.read(this.shtStatus, 0, false);
        this.iDate = _is.read(this.iDate, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Tag 0 is the short and tag 1 the int; swapping either here without changing readFrom
        // breaks decoding.
        _os.write(this.shtStatus, 0);
        _os.write(this.iDate, 1);
        _os.endWrite();
    }
}
