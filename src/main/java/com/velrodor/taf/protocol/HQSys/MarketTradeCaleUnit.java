/*
 * A market id with a start int and an end int under tags 0 to 2; all three are written every time.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketTradeCaleUnit extends JceStruct {
    public short shtMarket = 0;
    public int iStartDate = 0;
    public int iEndDate = 0;

    public MarketTradeCaleUnit() {
    }

    /**
     * Sets all three fields at once. A caller passing an int literal for shtMarket must cast it,
     * as in (short) 1, since method calls do not narrow int to short.
     */
    public MarketTradeCaleUnit(short shtMarket, int iStartDate, int iEndDate) {
        this.shtMarket = shtMarket;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.iStartDate = _is.read(this.iStartDate, 1, false);
        this.iEndDate = _is.read(this.iEndDate, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtMarket, 0);
        _os.write(this.iStartDate, 1);
        _os.write(this.iEndDate, 2);
        _os.endWrite();
    }
}
