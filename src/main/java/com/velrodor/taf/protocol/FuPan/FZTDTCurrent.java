/*
 * Flat struct of four int counters on tags 0 to 3. It has no nested types and so needs no static
 * templates.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTDTCurrent extends JceStruct {
    public int iDTNum = 0;
    public int iZTNum = 0;
    public int iOneBoardNum = 0;
    public int iNoOneBNum = 0;

    public FZTDTCurrent() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // A missing tag keeps the field's current value, which is 0 on a freshly constructed
        // instance.
        this.iDTNum = _is.read(this.iDTNum, 0, false);
        this.iZTNum = _is.read(this.iZTNum, 1, false);
        this.iOneBoardNum = _is.read(this.iOneBoardNum, 2, false);
        this.iNoOneBNum = _is.read(this.iNoOneBNum, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // All four counters are always written, zeros included, since an int has no null case to
        // skip.
        _os.write(this.iDTNum, 0);
        _os.write(this.iZTNum, 1);
        _os.write(this.iOneBoardNum, 2);
        _os.write(this.iNoOneBNum, 3);
        _os.endWrite();
    }
}
