/*
 * Encodes three doubles at tags 0, 1 and 2, read and written in that order between the stream's
 * begin and end calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HQhHq extends JceStruct {
    public double dPreSettlementPrice = 0.0D;
    public double dOpenInterest = 0.0D;
    public double dDayIncrease = 0.0D;

    public HQhHq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.dPreSettlementPrice = _is.read(this.dPreSettlementPrice, 0, false);
        this.dOpenInterest = _is.read(this.dOpenInterest, 1, false);
        this.dDayIncrease = _is.read(this.dDayIncrease, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // All three fields are written unconditionally, so a default instance still sends three
        // 0.0 values rather than an empty struct.
        _os.write(this.dPreSettlementPrice, 0);
        _os.write(this.dOpenInterest, 1);
        _os.write(this.dDayIncrease, 2);
        _os.endWrite();
    }
}
