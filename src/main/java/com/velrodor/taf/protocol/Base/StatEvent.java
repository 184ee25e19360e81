/*
 * Serializes a statistics event as an int type at tag 0 and a StatValue array at tag 1.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StatEvent extends JceStruct {
    /**
     * A one-element array whose StatValue tells read the element type for tag 1; it is shared by
     * all instances.
     */
    static StatValue[] cache_vtValues = new StatValue[]{new StatValue()};

    public int eType = 0;
    public StatValue[] vtValues = null;

    public StatEvent() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.eType = _is.read(this.eType, 0, false);
        this.vtValues = _is.read(cache_vtValues, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.eType, 0);
        // A null vtValues leaves tag 1 out entirely, while eType is always written.
        if (this.vtValues != null) {
            _os.write(this.vtValues, 1);
        }
        _os.endWrite();
    }
}
