/*
 * Holds one extra quote value, the double heatIndex, for a stock given by market and code, at
 * optional JCE tags 0 to 2. The double-precision setting returned by endRead is set again on the
 * output stream before tag 2's double is written.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockHqExtra extends JceStruct {
    public short shtMarket;
    public String sCode;
    public double heatIndex;

    public StockHqExtra() {
        this.shtMarket = 0;
        this.sCode = "";
        this.heatIndex = 0.0;
    }

    public StockHqExtra(short shtMarket, String sCode, double heatIndex) {
        // Defaults are assigned first and then overwritten by the arguments, so a null sCode stays
        // null and writeTo then skips tag 1.
        this.shtMarket = 0;
        this.sCode = "";
        this.heatIndex = 0.0;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.heatIndex = heatIndex;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.heatIndex = _is.read(this.heatIndex, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtMarket, 0);
        if (null != this.sCode) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.heatIndex, 2);
        _os.endWrite();
    }
}
