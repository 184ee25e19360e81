/*
 * Serialises one record of eleven fields at tags 0 to 10, reading and writing them in the same tag
 * order so each field uses the same tag in both methods.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinData extends JceStruct {
    /**
     * A short, so values above 32767 don't fit; shtFlag at tag 8 is also a short.
     */
    public short shtMinute = 0;
    public double fNow = 0.0D;
    public double fAverage = 0.0D;
    public long uiNowVol = 0;
    public long uiBuyv = 0;
    public long uiSellv = 0;
    /**
     * Declared long, not double, so writeTo sends it through the long overload and it cannot hold
     * a fractional amount.
     */
    public long dAmount = 0;
    public long uiVolInStock = 0;
    public short shtFlag = 0;
    public double fLead = 0.0D;
    public double dIOPV = 0.0D;

    public HRTMinData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtMinute = _is.read(this.shtMinute, 0, false);
        this.fNow = _is.read(this.fNow, 1, false);
        this.fAverage = _is.read(this.fAverage, 2, false);
        this.uiNowVol = _is.read(this.uiNowVol, 3, false);
        this.uiBuyv = _is.read(this.uiBuyv, 4, false);
        this.uiSellv = _is.read(this.uiSellv, 5, false);
        this.dAmount = _is.read(this.dAmount, 6, false);
        this.uiVolInStock = _is.read(this.uiVolInStock, 7, false);
        this.shtFlag = _is.read(this.shtFlag, 8, false);
        this.fLead = _is.read(this.fLead, 9, false);
        this.dIOPV = _is.read(this.dIOPV, 10, false);
        // endRead's return is kept so that the next writeTo of this instance passes the same value
        // to setDoublePrecision.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtMinute, 0);
        _os.write(this.fNow, 1);
        _os.write(this.fAverage, 2);
        _os.write(this.uiNowVol, 3);
        _os.write(this.uiBuyv, 4);
        _os.write(this.uiSellv, 5);
        _os.write(this.dAmount, 6);
        _os.write(this.uiVolInStock, 7);
        _os.write(this.shtFlag, 8);
        _os.write(this.fLead, 9);
        _os.write(this.dIOPV, 10);
        _os.endWrite();
    }
}
