/*
 * Four doubles for an option quote at tags 0–3. All are primitives, so writeTo writes all four
 * tags every time, and readFrom passes each current value as the default for a missing tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptHq extends JceStruct {
    /**
     * Only the tag numbers below link fields to the wire format, so renaming a field leaves the
     * encoding unchanged.
     */
    public double fInstrinsicValue = 0.0D;
    public double fPremiumRatio = 0.0D;
    public double fImpliedVolatility = 0.0D;
    public double fLeverageRatio = 0.0D;

    public HOptHq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.fInstrinsicValue = _is.read(this.fInstrinsicValue, 0, false);
        this.fPremiumRatio = _is.read(this.fPremiumRatio, 1, false);
        this.fImpliedVolatility = _is.read(this.fImpliedVolatility, 2, false);
        this.fLeverageRatio = _is.read(this.fLeverageRatio, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.fInstrinsicValue, 0);
        _os.write(this.fPremiumRatio, 1);
        _os.write(this.fImpliedVolatility, 2);
        _os.write(this.fLeverageRatio, 3);
        _os.endWrite();
    }
}
