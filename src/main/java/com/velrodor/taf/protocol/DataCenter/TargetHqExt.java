/*
 * Holds a long and two doubles and serializes them as JCE tags 1, 2 and 3, leaving tag 0 unused.
 * All three fields are primitives, so writeTo writes every tag on every call, and readFrom keeps a
 * field's current value when its tag is absent.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TargetHqExt extends JceStruct {

    public long lVolume = 0L;
    public double fAmount = 0.0d;
    public double dPeRatio = 0.0d;

    public TargetHqExt () {
    }

    public TargetHqExt (long lVolume, double fAmount, double dPeRatio) {
        this.lVolume = lVolume;
        this.fAmount = fAmount;
        this.dPeRatio = dPeRatio;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(lVolume, 1);
        // fAmount is declared double, so it goes through the double overload, the same as
        // dPeRatio.
        _os.write(fAmount, 2);
        _os.write(dPeRatio, 3);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        lVolume = _is.read(lVolume, 1, false);
        fAmount = _is.read(fAmount, 2, false);
        dPeRatio = _is.read(dPeRatio, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
