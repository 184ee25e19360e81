/*
 * Identifies a stock by a short market value and a string code, which are written to and read from
 * JCE tags 1 and 2, with tag 0 unused.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UniqueStock extends JceStruct {

    public short shtMarket = 0;
    public String sCode = "";

    public UniqueStock () {
    }

    public UniqueStock (short shtMarket, String sCode) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The short overload is chosen by the field type, and readFrom reads the value back with
        // the matching short overload at the same tag.
        _os.write(shtMarket, 1);
        if (null != sCode) {
            _os.write(sCode, 2);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        shtMarket = _is.read(shtMarket, 1, false);
        sCode = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
