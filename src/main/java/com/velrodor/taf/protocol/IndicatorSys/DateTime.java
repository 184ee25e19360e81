/*
 * Pairs an int date with a short time as a JCE struct at tags 0 and 1, both always written. The
 * precision flag that readFrom gets from endRead is handed to setDoublePrecision before writing.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DateTime extends JceStruct {
    public int iDate = 0;
    public short shtTime = 0;

    public DateTime() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The time is a short, so any value past 32767 cannot be held in it.
        this.iDate = _is.read(this.iDate, 0, false);
        this.shtTime = _is.read(this.shtTime, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.shtTime, 1);
        _os.endWrite();
    }
}
