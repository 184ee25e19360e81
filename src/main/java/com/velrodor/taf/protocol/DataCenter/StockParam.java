/*
 * Holds an int market under tag 0 and a stock code under tag 1, reading and writing them through a
 * Jce stream with matching tags.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockParam extends JceStruct {
    public int iMarket = 0;
    public String sStockCode = "";

    public StockParam() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sStockCode = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The market is always written, but a null stock code is left out, so the receiver sees
        // only tag 0 in that case.
        _os.write(this.iMarket, 0);
        if (this.sStockCode != null) {
            _os.write(this.sStockCode, 1);
        }
        _os.endWrite();
    }
}
