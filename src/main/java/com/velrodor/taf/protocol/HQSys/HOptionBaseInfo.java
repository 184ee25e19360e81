/*
 * Description of one option contract in eleven tagged fields, at tags 0–10 in declaration order.
 * Numbers of several widths (int, short, byte, double) are read with the current field value as
 * default, and strings are read through readString. On write, all eight numeric fields are sent
 * without any condition, and the three strings are sent only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionBaseInfo extends JceStruct {
    public int market = 0;
    public String sCode = "";
    public String sUnderlyingCode = "";
    /**
     * usUnderlyingMarket is a short while market is an int, so the two go through different read
     * and write overloads.
     */
    public short usUnderlyingMarket = 0;
    public byte cCallOrPut = 0;
    public byte cOptionType = 0;
    public int iContractMutiplierUnit = 0;
    public double dExercisePrice = 0.0D;
    public int iEndDate = 0;
    public int iDaysLeft = 0;
    public String sContractType = "";

    public HOptionBaseInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.market = _is.read(this.market, 0, false);
        this.sCode = _is.readString(1, false);
        this.sUnderlyingCode = _is.readString(2, false);
        this.usUnderlyingMarket = _is.read(this.usUnderlyingMarket, 3, false);
        // cCallOrPut and cOptionType are single bytes, so they hold only values from -128 to 127.
        this.cCallOrPut = _is.read(this.cCallOrPut, 4, false);
        this.cOptionType = _is.read(this.cOptionType, 5, false);
        this.iContractMutiplierUnit = _is.read(this.iContractMutiplierUnit, 6, false);
        this.dExercisePrice = _is.read(this.dExercisePrice, 7, false);
        this.iEndDate = _is.read(this.iEndDate, 8, false);
        this.iDaysLeft = _is.read(this.iDaysLeft, 9, false);
        // sContractType sits at tag 10, after the numeric tags 3–9, so the string tags are not
        // contiguous.
        this.sContractType = _is.readString(10, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.market, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sUnderlyingCode != null) {
            _os.write(this.sUnderlyingCode, 2);
        }
        _os.write(this.usUnderlyingMarket, 3);
        _os.write(this.cCallOrPut, 4);
        _os.write(this.cOptionType, 5);
        _os.write(this.iContractMutiplierUnit, 6);
        _os.write(this.dExercisePrice, 7);
        _os.write(this.iEndDate, 8);
        _os.write(this.iDaysLeft, 9);
        if (this.sContractType != null) {
            _os.write(this.sContractType, 10);
        }
        _os.endWrite();
    }
}
