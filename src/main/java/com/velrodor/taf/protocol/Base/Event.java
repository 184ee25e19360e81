/*
 * Serializes one event as type, key, value and time at tags 0 to 3, and readFrom reads those tags
 * in the same order that writeTo writes them.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Event extends JceStruct {
    public int eType = 0;
    public String sKey = "";
    public String sValue = "";
    public long iTime = 0;

    public Event() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each read gets the field's tag and false as its third argument; the precision returned
        // by endRead is stored and then set again at the start of writeTo.
        this.eType = _is.read(this.eType, 0, false);
        this.sKey = _is.readString(1, false);
        this.sValue = _is.readString(2, false);
        this.iTime = _is.read(this.iTime, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // eType and iTime are always written, while a null sKey or sValue is left out of its tag.
        _os.write(this.eType, 0);
        if (this.sKey != null) {
            _os.write(this.sKey, 1);
        }
        if (this.sValue != null) {
            _os.write(this.sValue, 2);
        }
        _os.write(this.iTime, 3);
        _os.endWrite();
    }
}
