/*
 * Encodes three fields at tags 0 to 2 whose names, types and tags match the first three fields of
 * HRTMinData: shtMinute, fNow and fAverage.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataSimp extends JceStruct {
    public short shtMinute = 0;
    public double fNow = 0.0D;
    public double fAverage = 0.0D;

    public HRTMinDataSimp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtMinute = _is.read(this.shtMinute, 0, false);
        this.fNow = _is.read(this.fNow, 1, false);
        this.fAverage = _is.read(this.fAverage, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The stored precision goes to the stream before any field, as in the other structs here,
        // so it is already set when the doubles at tags 1 and 2 are written.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtMinute, 0);
        _os.write(this.fNow, 1);
        _os.write(this.fAverage, 2);
        _os.endWrite();
    }
}
