/*
 * Pairs a double ranking value with a stock's set code and code at tags 0 to 2. Unlike
 * HStockBlock, the double comes first, at tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockRankData extends JceStruct {
    public double dRankValue = 0.0D;
    public short shtSetCode = 0;
    public String sCode = "";

    public HStockRankData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.dRankValue = _is.read(this.dRankValue, 0, false);
        this.shtSetCode = _is.read(this.shtSetCode, 1, false);
        this.sCode = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.dRankValue, 0);
        _os.write(this.shtSetCode, 1);
        // sCode is the only field that can be null. In that case tag 2 is left out, while the
        // value and set code are still written.
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        _os.endWrite();
    }
}
