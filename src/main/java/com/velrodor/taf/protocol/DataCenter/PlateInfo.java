/*
 * Holds a plate entry: a name, an int market and a plate code. It reads them from a Jce stream and
 * writes them back under tags 0, 1 and 2, using the same tag for a field in both directions.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PlateInfo extends JceStruct {
    public String sName = "";
    public int iMarket = 0;
    public String sPlateCode = "";

    public PlateInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sName = _is.readString(0, false);
        this.iMarket = _is.read(this.iMarket, 1, false);
        this.sPlateCode = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null string is skipped rather than written, so tag 0 or 2 can be missing from the
        // output, while the int market at tag 1 is written every time, even when it is 0.
        if (this.sName != null) {
            _os.write(this.sName, 0);
        }
        _os.write(this.iMarket, 1);
        if (this.sPlateCode != null) {
            _os.write(this.sPlateCode, 2);
        }
        _os.endWrite();
    }
}
