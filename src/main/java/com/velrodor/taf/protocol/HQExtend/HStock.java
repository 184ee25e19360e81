/*
 * A stock entry: a short shtMarket at tag 1, sCode at tag 2 and sName at tag 3. The request,
 * message and sort types in this package nest it through a static HStock sample. Both strings
 * default to empty and are written unless they are null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock extends JceStruct {
    public HStock() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Passing a short as the default selects the short read overload, so the field type and
        // this call must change together.
        shtMarket = _is.read(shtMarket, 1, false);
        sCode = _is.readString(2, false);
        sName = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // shtMarket is a primitive, so it is always written, even when it is 0.
        _os.write(shtMarket, 1);
        if (sCode != null) {
            _os.write(sCode, 2);
        }
        if (sName != null) {
            _os.write(sName, 3);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    public HStock(short shtMarket, String sCode, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
    }

    public short shtMarket = 0;

    public String sCode = "";

    public String sName = "";
}
