/*
 * Holds one record of eleven fields under tags 0 to 10: three strings, then a mix of doubles,
 * shorts and ints. readFrom walks the tags in ascending order between beginRead and endRead.
 * writeTo emits them in the same order and drops only the strings that are null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HYYInfo extends JceStruct {
    public String sCode = "";
    public String sName = "";
    public String sBdCode = "";
    public double dBdPrice = 0.0D;
    public short shtType = 0;
    public short shtStatus = 0;
    public double dPrice = 0.0D;
    public int iStartDate = 0;
    public int iEndDate = 0;
    public double dVol = 0.0D;
    public double dYJL = 0.0D;

    public HYYInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Strings are read with readString, without a current value as argument.
        this.sCode = _is.readString(0, false);
        this.sName = _is.readString(1, false);
        this.sBdCode = _is.readString(2, false);
        this.dBdPrice = _is.read(this.dBdPrice, 3, false);
        this.shtType = _is.read(this.shtType, 4, false);
        this.shtStatus = _is.read(this.shtStatus, 5, false);
        this.dPrice = _is.read(this.dPrice, 6, false);
        this.iStartDate = _is.read(this.iStartDate, 7, false);
        this.iEndDate = _is.read(this.iEndDate, 8, false);
        this.dVol = _is.read(this.dVol, 9, false);
        this.dYJL = _is.read(this.dYJL, 10, false);
        // endRead's result is stored so that a later writeTo of this object uses the same double
        // precision setting.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sCode != null) {
            _os.write(this.sCode, 0);
        }
        if (this.sName != null) {
            _os.write(this.sName, 1);
        }
        if (this.sBdCode != null) {
            _os.write(this.sBdCode, 2);
        }
        // From tag 3 on, every field is written unconditionally, so a default 0 or 0.0 is sent
        // like any other value.
        _os.write(this.dBdPrice, 3);
        _os.write(this.shtType, 4);
        _os.write(this.shtStatus, 5);
        _os.write(this.dPrice, 6);
        _os.write(this.iStartDate, 7);
        _os.write(this.iEndDate, 8);
        _os.write(this.dVol, 9);
        _os.write(this.dYJL, 10);
        _os.endWrite();
    }
}
