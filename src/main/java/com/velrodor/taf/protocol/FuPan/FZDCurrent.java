/*
 * Holds two int counts at tags 0 and 1 and a double dRatio at tag 2, all written on every encode.
 * dRatio is decoded as its own field and is not computed here from iDownNum and iUpNum, so nothing
 * in this class keeps the three consistent.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDCurrent extends JceStruct {
    public int iDownNum = 0;
    public int iUpNum = 0;
    public double dRatio = 0.0D;

    public FZDCurrent() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iDownNum = _is.read(this.iDownNum, 0, false);
        this.iUpNum = _is.read(this.iUpNum, 1, false);
        this.dRatio = _is.read(this.dRatio, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iDownNum, 0);
        _os.write(this.iUpNum, 1);
        _os.write(this.dRatio, 2);
        _os.endWrite();
    }
}
