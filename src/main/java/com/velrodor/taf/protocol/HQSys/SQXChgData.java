/*
 * Holds one change entry as a JCE struct: a long at tag 0 followed by seven doubles at tags 1 to
 * 7. readFrom and writeTo walk the same tags in the same order, and the double-precision flag read
 * back by endRead is reapplied before writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQXChgData extends JceStruct {
    public long lChanDate = 0;
    public double dCashBt = 0.0D;
    public double dBonusShr = 0.0D;
    public double dCapShr = 0.0D;
    public double dAllotPct = 0.0D;
    public double dAllotPrice = 0.0D;
    public double dIssPri = 0.0D;
    public double dIssShareNum = 0.0D;

    public SQXChgData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each primitive read passes the field's current value, so a fresh instance offers 0 or
        // 0.0 as the value for a tag the stream lacks.
        this.lChanDate = _is.read(this.lChanDate, 0, false);
        this.dCashBt = _is.read(this.dCashBt, 1, false);
        this.dBonusShr = _is.read(this.dBonusShr, 2, false);
        this.dCapShr = _is.read(this.dCapShr, 3, false);
        this.dAllotPct = _is.read(this.dAllotPct, 4, false);
        this.dAllotPrice = _is.read(this.dAllotPrice, 5, false);
        this.dIssPri = _is.read(this.dIssPri, 6, false);
        this.dIssShareNum = _is.read(this.dIssShareNum, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Every field is a primitive, so there are no null checks and all eight tags are written
        // on every call.
        _os.write(this.lChanDate, 0);
        _os.write(this.dCashBt, 1);
        _os.write(this.dBonusShr, 2);
        _os.write(this.dCapShr, 3);
        _os.write(this.dAllotPct, 4);
        _os.write(this.dAllotPrice, 5);
        _os.write(this.dIssPri, 6);
        _os.write(this.dIssShareNum, 7);
        _os.endWrite();
    }
}
