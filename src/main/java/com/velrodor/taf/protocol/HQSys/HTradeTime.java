/*
 * Holds a date, a begin time and an end time as ints at tags 0 to 2 and a flag at tag 3. All four
 * are written on every encode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTradeTime extends JceStruct {
    public int iTradeDate = 0;
    public int iBegTime = 0;
    public int iEndTime = 0;
    /**
     * iFlag is declared short, unlike the three int fields, so tag 3 goes through the short
     * overloads.
     */
    public short iFlag = 0;

    public HTradeTime() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iTradeDate = _is.read(this.iTradeDate, 0, false);
        this.iBegTime = _is.read(this.iBegTime, 1, false);
        this.iEndTime = _is.read(this.iEndTime, 2, false);
        this.iFlag = _is.read(this.iFlag, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iTradeDate, 0);
        _os.write(this.iBegTime, 1);
        _os.write(this.iEndTime, 2);
        _os.write(this.iFlag, 3);
        _os.endWrite();
    }
}
