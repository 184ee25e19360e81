/*
 * Same shape as HWarrantData cut to six fields under tags 0 to 5: a market, a code, a name and
 * three doubles. Null strings are skipped on write, while the short and the doubles are always
 * written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantHkData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double dNowPrice = 0.0D;
    public double dChgValue = 0.0D;
    public double dChg = 0.0D;

    public HWarrantHkData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        // Strings go through readString with no current value passed in, unlike the numeric
        // fields.
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.dNowPrice = _is.read(this.dNowPrice, 3, false);
        this.dChgValue = _is.read(this.dChgValue, 4, false);
        this.dChg = _is.read(this.dChg, 5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The short at tag 0 is written before the optional strings, keeping the tags in the
        // ascending order that readFrom reads them in.
        _os.write(this.shtMarket, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.dNowPrice, 3);
        _os.write(this.dChgValue, 4);
        _os.write(this.dChg, 5);
        _os.endWrite();
    }
}
