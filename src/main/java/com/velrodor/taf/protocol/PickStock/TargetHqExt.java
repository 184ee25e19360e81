/*
 * Carries a long volume and two doubles, fAmount and dPeRatio, under JCE tags 1 to 3. All three
 * are optional on read and always written, and the precision stored from endRead is reapplied
 * before writing.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TargetHqExt extends JceStruct {
    public double dPeRatio;
    public double fAmount;
    public long lVolume;

    public TargetHqExt() {
        this.lVolume = 0;
        this.fAmount = 0.0d;
        this.dPeRatio = 0.0d;
    }

    public TargetHqExt(long lVolume, double fAmount, double dPeRatio) {
        this.lVolume = 0;
        this.fAmount = 0.0d;
        this.dPeRatio = 0.0d;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
        this.dPeRatio = dPeRatio;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Each read passes the current field as its default, so on a fresh instance an absent tag
        // leaves 0 or 0.0.
        this.lVolume = jceInputStream.read(this.lVolume, 1, false);
        this.fAmount = jceInputStream.read(this.fAmount, 2, false);
        this.dPeRatio = jceInputStream.read(this.dPeRatio, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.lVolume, 1);
        jceOutputStream.write(this.fAmount, 2);
        jceOutputStream.write(this.dPeRatio, 3);
        jceOutputStream.endWrite();
    }
}
