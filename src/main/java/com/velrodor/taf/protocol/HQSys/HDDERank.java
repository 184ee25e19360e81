/*
 * Describes one ranked entry: a short at tag 0, strings at tags 1 and 3, and eleven doubles at tag
 * 2 and tags 4 to 13. readFrom decodes each field by its tag, and writeTo emits the same tags in
 * ascending order. The precision value that endRead returns is kept on the instance and set on the
 * output stream before any field is written, so a read followed by a write carries it through.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERank extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public double fNowPrice = 0.0D;
    public String sName = "";
    public double fChg = 0.0D;
    public double fTurnoverRate = 0.0D;
    public double fDDX = 0.0D;
    public double fDDY = 0.0D;
    public double fDDZ = 0.0D;
    public double fDDF = 0.0D;
    public double fDDX5 = 0.0D;
    public double fDDY5 = 0.0D;
    public double fDDX60 = 0.0D;
    public double fDDY60 = 0.0D;

    public HDDERank() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The false argument marks every field optional, and each numeric read receives the
        // field's current value as its fallback.
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        // readString takes no fallback, so its result replaces the field whether or not tag 1 is
        // present.
        this.sCode = _is.readString(1, false);
        this.fNowPrice = _is.read(this.fNowPrice, 2, false);
        this.sName = _is.readString(3, false);
        this.fChg = _is.read(this.fChg, 4, false);
        this.fTurnoverRate = _is.read(this.fTurnoverRate, 5, false);
        this.fDDX = _is.read(this.fDDX, 6, false);
        this.fDDY = _is.read(this.fDDY, 7, false);
        this.fDDZ = _is.read(this.fDDZ, 8, false);
        this.fDDF = _is.read(this.fDDF, 9, false);
        this.fDDX5 = _is.read(this.fDDX5, 10, false);
        this.fDDY5 = _is.read(this.fDDY5, 11, false);
        this.fDDX60 = _is.read(this.fDDX60, 12, false);
        this.fDDY60 = _is.read(this.fDDY60, 13, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtSetcode, 0);
        // If sCode is null, tag 1 is omitted and the reader goes from tag 0 straight to tag 2.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        // Only tags 1 and 3 can be missing from the output, because all 12 numeric fields are
        // written unconditionally.
        _os.write(this.fNowPrice, 2);
        if (this.sName != null) {
            _os.write(this.sName, 3);
        }
        _os.write(this.fChg, 4);
        _os.write(this.fTurnoverRate, 5);
        _os.write(this.fDDX, 6);
        _os.write(this.fDDY, 7);
        _os.write(this.fDDZ, 8);
        _os.write(this.fDDF, 9);
        _os.write(this.fDDX5, 10);
        _os.write(this.fDDY5, 11);
        _os.write(this.fDDX60, 12);
        _os.write(this.fDDY60, 13);
        _os.endWrite();
    }
}
