/*
 * Holds a date, a double and six text fields under tags 0 to 7. Decoding fills each field in tag
 * order. Encoding writes the int and double unconditionally and each string only when it is
 * non-null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketCopyWriter extends JceStruct {
    public int nDate = 0;
    public double dMarketHot = 0.0D;
    /**
     * The string fields start as empty strings, so a freshly built instance writes all six. Only
     * fields a caller sets to null are skipped.
     */
    public String sLevel = "";
    public String sTrend = "";
    public String sFund = "";
    public String sMakeMoney = "";
    public String sShortTerm = "";
    public String sPositionRate = "";

    public FMarketCopyWriter() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.nDate = _is.read(this.nDate, 0, false);
        this.dMarketHot = _is.read(this.dMarketHot, 1, false);
        // The strings are read with readString by tag alone; unlike the int and double above, no
        // current value is passed in.
        this.sLevel = _is.readString(2, false);
        this.sTrend = _is.readString(3, false);
        this.sFund = _is.readString(4, false);
        this.sMakeMoney = _is.readString(5, false);
        this.sShortTerm = _is.readString(6, false);
        this.sPositionRate = _is.readString(7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.nDate, 0);
        _os.write(this.dMarketHot, 1);
        if (this.sLevel != null) {
            _os.write(this.sLevel, 2);
        }
        if (this.sTrend != null) {
            _os.write(this.sTrend, 3);
        }
        if (this.sFund != null) {
            _os.write(this.sFund, 4);
        }
        if (this.sMakeMoney != null) {
            _os.write(this.sMakeMoney, 5);
        }
        if (this.sShortTerm != null) {
            _os.write(this.sShortTerm, 6);
        }
        if (this.sPositionRate != null) {
            _os.write(this.sPositionRate, 7);
        }
        _os.endWrite();
    }
}
