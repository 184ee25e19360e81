/*
 * Holds a short minute, a double price, a long volume and a short flag at tags 0 to 3. All are
 * primitives and all are written every time.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickData extends JceStruct {
    public short shtMinute = 0;
    public double fNowPrice = 0.0D;
    /**
     * uiNowVol is a long, so the long overloads of read and write handle tag 2.
     */
    public long uiNowVol = 0;
    public short shtInOutFlag = 0;

    public HTickData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtMinute = _is.read(this.shtMinute, 0, false);
        this.fNowPrice = _is.read(this.fNowPrice, 1, false);
        this.uiNowVol = _is.read(this.uiNowVol, 2, false);
        this.shtInOutFlag = _is.read(this.shtInOutFlag, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtMinute, 0);
        _os.write(this.fNowPrice, 1);
        _os.write(this.uiNowVol, 2);
        _os.write(this.shtInOutFlag, 3);
        _os.endWrite();
    }
}
