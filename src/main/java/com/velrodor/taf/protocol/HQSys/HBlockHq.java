/*
 * Thirteen-field struct under tags 0 to 12: six ints, three strings and four doubles, read and
 * written in the same tag order. Numbers are always written; strings are written only when not
 * null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBlockHq extends JceStruct {
    public int iStockNum = 0;
    public int iUpNum = 0;
    public int iDownNum = 0;
    public int iEqualNum = 0;
    public int iZTNum = 0;
    /**
     * sHeadMarket is a String here, unlike the short market field of HAHItem, so it is read with
     * readString.
     */
    public String sHeadMarket = "";
    public String sHeadCode = "";
    public String sHeadName = "";
    public double fHeadNow = 0.0D;
    public double fHeadClose = 0.0D;
    public int iUpNDay = 0;
    public double dCirculationMarketValue = 0.0D;
    public double dTotalMarketValue = 0.0D;

    public HBlockHq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each int and double read passes the current value as its fallback, while the strings use
        // readString, which takes no fallback.
        this.iStockNum = _is.read(this.iStockNum, 0, false);
        this.iUpNum = _is.read(this.iUpNum, 1, false);
        this.iDownNum = _is.read(this.iDownNum, 2, false);
        this.iEqualNum = _is.read(this.iEqualNum, 3, false);
        this.iZTNum = _is.read(this.iZTNum, 4, false);
        this.sHeadMarket = _is.readString(5, false);
        this.sHeadCode = _is.readString(6, false);
        this.sHeadName = _is.readString(7, false);
        this.fHeadNow = _is.read(this.fHeadNow, 8, false);
        this.fHeadClose = _is.read(this.fHeadClose, 9, false);
        // Tag 10 sits between the head price doubles and the market value doubles; a new field
        // should take tag 13 or above instead of shifting these.
        this.iUpNDay = _is.read(this.iUpNDay, 10, false);
        this.dCirculationMarketValue = _is.read(this.dCirculationMarketValue, 11, false);
        this.dTotalMarketValue = _is.read(this.dTotalMarketValue, 12, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iStockNum, 0);
        _os.write(this.iUpNum, 1);
        _os.write(this.iDownNum, 2);
        _os.write(this.iEqualNum, 3);
        _os.write(this.iZTNum, 4);
        // Strings start as empty strings, so only an explicit null skips its tag.
        if (this.sHeadMarket != null) {
            _os.write(this.sHeadMarket, 5);
        }
        if (this.sHeadCode != null) {
            _os.write(this.sHeadCode, 6);
        }
        if (this.sHeadName != null) {
            _os.write(this.sHeadName, 7);
        }
        _os.write(this.fHeadNow, 8);
        _os.write(this.fHeadClose, 9);
        _os.write(this.iUpNDay, 10);
        _os.write(this.dCirculationMarketValue, 11);
        _os.write(this.dTotalMarketValue, 12);
        _os.endWrite();
    }
}
