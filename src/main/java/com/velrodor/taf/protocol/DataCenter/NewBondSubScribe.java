/*
 * Holds one record of eighteen fields at tags 0 to 17: ten strings at tags 0 to 4 and 6 to 10, and
 * eight doubles at tag 5 and tags 11 to 17. readFrom pulls each field in ascending tag order and
 * writeTo emits them in the same order, so a field's tag must change in both methods or in
 * neither. Strings are skipped on write when null, while doubles are always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondSubScribe extends JceStruct {
    public String sAppDate = "";
    public String sAppCode = "";
    public String sAppShortName = "";
    public String sSecMarPar = "";
    public String sCredLevel = "";
    /**
     * Declared as a double despite its prefix, so it goes through the double overloads of read and
     * write at tag 5.
     */
    public double fSgCeil = 0.0D;
    public String sSecCode = "";
    public String sSecShortName = "";
    public String sStockSecCode = "";
    public String sStockSecShortName = "";
    public String sStockSecMarPar = "";
    public double dIssSize = 0.0D;
    public double dConvPrice = 0.0D;
    public double dStockPrice = 0.0D;
    public double dPremiumRate = 0.0D;
    public double dBondMatu = 0.0D;
    public double dSyqx = 0.0D;
    public double dCurCoupRate = 0.0D;

    public NewBondSubScribe() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0 to 4 are strings, tag 5 is fSgCeil, tags 6 to 10 are strings and tags 11 to 17
        // are doubles.
        _is.beginRead();
        this.sAppDate = _is.readString(0, false);
        this.sAppCode = _is.readString(1, false);
        this.sAppShortName = _is.readString(2, false);
        this.sSecMarPar = _is.readString(3, false);
        this.sCredLevel = _is.readString(4, false);
        // The current value is passed in, and the value the read returns replaces it.
        this.fSgCeil = _is.read(this.fSgCeil, 5, false);
        this.sSecCode = _is.readString(6, false);
        this.sSecShortName = _is.readString(7, false);
        this.sStockSecCode = _is.readString(8, false);
        this.sStockSecShortName = _is.readString(9, false);
        this.sStockSecMarPar = _is.readString(10, false);
        this.dIssSize = _is.read(this.dIssSize, 11, false);
        this.dConvPrice = _is.read(this.dConvPrice, 12, false);
        this.dStockPrice = _is.read(this.dStockPrice, 13, false);
        this.dPremiumRate = _is.read(this.dPremiumRate, 14, false);
        this.dBondMatu = _is.read(this.dBondMatu, 15, false);
        this.dSyqx = _is.read(this.dSyqx, 16, false);
        this.dCurCoupRate = _is.read(this.dCurCoupRate, 17, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The value stored by the last readFrom is set on the output stream before any field is
        // written.
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sAppDate != null) {
            _os.write(this.sAppDate, 0);
        }
        if (this.sAppCode != null) {
            _os.write(this.sAppCode, 1);
        }
        if (this.sAppShortName != null) {
            _os.write(this.sAppShortName, 2);
        }
        if (this.sSecMarPar != null) {
            _os.write(this.sSecMarPar, 3);
        }
        if (this.sCredLevel != null) {
            _os.write(this.sCredLevel, 4);
        }
        // fSgCeil and the doubles from tag 11 on have no null check, so a record of all zeros
        // still carries tags 5 and 11 to 17.
        _os.write(this.fSgCeil, 5);
        if (this.sSecCode != null) {
            _os.write(this.sSecCode, 6);
        }
        if (this.sSecShortName != null) {
            _os.write(this.sSecShortName, 7);
        }
        if (this.sStockSecCode != null) {
            _os.write(this.sStockSecCode, 8);
        }
        if (this.sStockSecShortName != null) {
            _os.write(this.sStockSecShortName, 9);
        }
        if (this.sStockSecMarPar != null) {
            _os.write(this.sStockSecMarPar, 10);
        }
        _os.write(this.dIssSize, 11);
        _os.write(this.dConvPrice, 12);
        _os.write(this.dStockPrice, 13);
        _os.write(this.dPremiumRate, 14);
        _os.write(this.dBondMatu, 15);
        _os.write(this.dSyqx, 16);
        _os.write(this.dCurCoupRate, 17);
        _os.endWrite();
    }
}
