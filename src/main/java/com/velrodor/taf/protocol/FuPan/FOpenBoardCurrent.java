/*
 * Pair of int counters, iOpenZTNum at tag 0 and iZTNum at tag 1, both always written because
 * primitives cannot be null. It is the element type of the vecData array in FOpenBoardTrend.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FOpenBoardCurrent extends JceStruct {
    public int iOpenZTNum = 0;
    public int iZTNum = 0;

    public FOpenBoardCurrent() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iOpenZTNum = _is.read(this.iOpenZTNum, 0, false);
        this.iZTNum = _is.read(this.iZTNum, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iOpenZTNum, 0);
        _os.write(this.iZTNum, 1);
        _os.endWrite();
    }
}
