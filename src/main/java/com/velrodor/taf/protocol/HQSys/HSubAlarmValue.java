/*
 * Holds an int, a double and an int at tags 0 to 2, all written on every encode. It is the value
 * type of the maps in HSubAlarmExReq and HSubInfoEx.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSubAlarmValue extends JceStruct {
    public int eSub = 0;
    public double dValue = 0.0D;
    public int eExpire = 0;

    public HSubAlarmValue() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.eSub = _is.read(this.eSub, 0, false);
        this.dValue = _is.read(this.dValue, 1, false);
        this.eExpire = _is.read(this.eExpire, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.eSub, 0);
        _os.write(this.dValue, 1);
        _os.write(this.eExpire, 2);
        _os.endWrite();
    }
}
