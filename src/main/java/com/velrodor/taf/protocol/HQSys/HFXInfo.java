/*
 * Holds a short at tag 0, three strings at tags 1 to 3, three doubles, two ints, three doubles and
 * a final short, filling tags 0 to 12. readFrom and writeTo walk the tags in the same order. Only
 * the three strings can be left out of the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFXInfo extends JceStruct {
    /**
     * A short, so tags 0 and 12 use the short overloads on both read and write.
     */
    public short shtType = 0;
    public String sCode = "";
    public String sName = "";
    public String sBdCode = "";
    public double dPrice = 0.0D;
    public double dLowPrice = 0.0D;
    public double dHighPrice = 0.0D;
    public int iStartDate = 0;
    public int iEndDate = 0;
    public double dMinVol = 0.0D;
    public double dMaxVol = 0.0D;
    public double dVol = 0.0D;
    public short shtFXMethod = 0;

    public HFXInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtType = _is.read(this.shtType, 0, false);
        // No fallback is passed to readString. Its result always replaces the field, so the empty
        // default does not survive a read.
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.sBdCode = _is.readString(3, false);
        this.dPrice = _is.read(this.dPrice, 4, false);
        this.dLowPrice = _is.read(this.dLowPrice, 5, false);
        this.dHighPrice = _is.read(this.dHighPrice, 6, false);
        this.iStartDate = _is.read(this.iStartDate, 7, false);
        this.iEndDate = _is.read(this.iEndDate, 8, false);
        this.dMinVol = _is.read(this.dMinVol, 9, false);
        this.dMaxVol = _is.read(this.dMaxVol, 10, false);
        this.dVol = _is.read(this.dVol, 11, false);
        // The current value is passed as the fallback for an absent tag 12.
        this.shtFXMethod = _is.read(this.shtFXMethod, 12, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtType, 0);
        // Each string is checked for null separately. For example, a null sName drops only tag 2,
        // while tags 1 and 3 are still written.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        if (this.sBdCode != null) {
            _os.write(this.sBdCode, 3);
        }
        // From tag 4 onward every field is a primitive and is written unconditionally.
        _os.write(this.dPrice, 4);
        _os.write(this.dLowPrice, 5);
        _os.write(this.dHighPrice, 6);
        _os.write(this.iStartDate, 7);
        _os.write(this.iEndDate, 8);
        _os.write(this.dMinVol, 9);
        _os.write(this.dMaxVol, 10);
        _os.write(this.dVol, 11);
        _os.write(this.shtFXMethod, 12);
        _os.endWrite();
    }
}
