/*
 * Holds three int counts under tags 0, 1 and 2, read and written through a Jce stream in the same
 * order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBoardPeriod extends JceStruct {
    public int iStrongWeakNum = 0;
    public int iZDTNum = 0;
    public int iOneNum = 0;

    public FBoardPeriod() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iStrongWeakNum = _is.read(this.iStrongWeakNum, 0, false);
        this.iZDTNum = _is.read(this.iZDTNum, 1, false);
        this.iOneNum = _is.read(this.iOneNum, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // All three counts are written even when 0, so every tag appears in the output.
        _os.write(this.iStrongWeakNum, 0);
        _os.write(this.iZDTNum, 1);
        _os.write(this.iOneNum, 2);
        _os.endWrite();
    }
}
