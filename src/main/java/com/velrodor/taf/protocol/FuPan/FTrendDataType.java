/*
 * Selector of three ints at tags 0 to 2, used as the element type of vecType in FMarketTrendReq.
 * All three are written on every encode, so a default instance sends 0 for iDate, eDate and
 * eTrend.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendDataType extends JceStruct {
    public int iDate = 0;
    public int eDate = 0;
    public int eTrend = 0;

    public FTrendDataType() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Reads follow tag order 0, 1, 2, the same order writeTo emits.
        this.iDate = _is.read(this.iDate, 0, false);
        this.eDate = _is.read(this.eDate, 1, false);
        this.eTrend = _is.read(this.eTrend, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.eDate, 1);
        _os.write(this.eTrend, 2);
        _os.endWrite();
    }
}
