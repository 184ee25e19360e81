/*
 * Encodes one time point as an int and two doubles, dSZNet and dSHNet, at tags 0 to 2. All three
 * fields are primitives, so writeTo emits every tag unconditionally. readFrom must keep the same
 * tag-to-field mapping, or the two doubles would swap on decode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSNNetData extends JceStruct {
    public int iTime = 0;
    public double dSZNet = 0.0D;
    public double dSHNet = 0.0D;

    public HSNNetData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iTime = _is.read(this.iTime, 0, false);
        this.dSZNet = _is.read(this.dSZNet, 1, false);
        this.dSHNet = _is.read(this.dSHNet, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iTime, 0);
        _os.write(this.dSZNet, 1);
        _os.write(this.dSHNet, 2);
        _os.endWrite();
    }
}
