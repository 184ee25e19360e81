/*
 * Serializes one named statistic as sName at tag 0 and the ints iValue and iCount at tags 1 and 2;
 * a null sName is left out of the output.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StatValue extends JceStruct {
    public String sName = "";
    public int iValue = 0;
    public int iCount = 0;

    public StatValue() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Reads follow the same tag order as writeTo, each with false as the third argument.
        this.sName = _is.readString(0, false);
        this.iValue = _is.read(this.iValue, 1, false);
        this.iCount = _is.read(this.iCount, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sName != null) {
            _os.write(this.sName, 0);
        }
        // Both ints are always written, so a zero value still takes up its tag.
        _os.write(this.iValue, 1);
        _os.write(this.iCount, 2);
        _os.endWrite();
    }
}
