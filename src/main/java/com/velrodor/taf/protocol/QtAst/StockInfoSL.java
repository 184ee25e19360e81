/*
 * Identifies a stock on the wire by two fields, a market number at tag 0 and a code string at tag
 * 1. readFrom and writeTo must use the same tag numbers, or the two sides read each field into the
 * wrong place.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票标识，由市场和股票代码两个字段组成
 */
public final class StockInfoSL extends JceStruct {

    public short shtMarket = 0;

    public String sCode = "";

    public StockInfoSL() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // Each read passes the field's current value as the default, or false for an optional
        // field, along with the tag number.
        this.shtMarket = _is.read(this.shtMarket, 0, false);

        this.sCode = _is.readString(1, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.setDoublePrecision(this._jce_double_precision_);

        _os.write(this.shtMarket, 0);

        // A null code is left out of the output entirely, while the market number is always
        // written.
        if (null != this.sCode) {
            _os.write(this.sCode, 1);
        }

        _os.endWrite();
    }

    public StockInfoSL(short shtMarket, String sCode) {

        this.shtMarket = shtMarket;

        this.sCode = sCode;
    }


}
