/*
 * Encodes one flow record: an int date and an int time at tags 0 and 1, and two doubles, dTotalAmt
 * and dBalance, at tags 2 and 3. With no reference fields, writeTo always emits all four tags, and
 * readFrom decodes them in that fixed order and stores the endRead flag in _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSouthMoneyFlow extends JceStruct {
    public int iDate = 0;
    public int iTime = 0;
    public double dTotalAmt = 0.0D;
    public double dBalance = 0.0D;

    public HSouthMoneyFlow() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iDate = _is.read(this.iDate, 0, false);
        this.iTime = _is.read(this.iTime, 1, false);
        this.dTotalAmt = _is.read(this.dTotalAmt, 2, false);
        this.dBalance = _is.read(this.dBalance, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.iTime, 1);
        _os.write(this.dTotalAmt, 2);
        _os.write(this.dBalance, 3);
        _os.endWrite();
    }
}
