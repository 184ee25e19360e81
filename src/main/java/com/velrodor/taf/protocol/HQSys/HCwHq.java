/*
 * Holds four doubles under tags 0 to 3 and moves them through the tagged stream. readFrom and
 * writeTo use the same tag for each field, so renumbering a tag on one side breaks decoding on the
 * other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCwHq extends JceStruct {
    public double dMGJZC = 0.0D;
    public double dJZCSYL = 0.0D;
    public double dYSZZL3Y = 0.0D;
    public double dJLSZZL3Y = 0.0D;

    public HCwHq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The current value is passed as the fallback that the stream returns when an optional tag
        // is absent.
        this.dMGJZC = _is.read(this.dMGJZC, 0, false);
        this.dJZCSYL = _is.read(this.dJZCSYL, 1, false);
        this.dYSZZL3Y = _is.read(this.dYSZZL3Y, 2, false);
        this.dJLSZZL3Y = _is.read(this.dJLSZZL3Y, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Primitives have no null state, so all four tags are always written.
        _os.write(this.dMGJZC, 0);
        _os.write(this.dJZCSYL, 1);
        _os.write(this.dYSZZL3Y, 2);
        _os.write(this.dJLSZZL3Y, 3);
        _os.endWrite();
    }
}
