/*
 * Holds six double market figures (high, low, close, change ratio, trade amount, trade volume)
 * under JCE tags 0 to 5. readFrom passes each field's current value as the default argument and
 * stores endRead's precision in the inherited field; writeTo sets that precision on the stream
 * first, so a struct read in carries the same precision into its next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HqInfo extends JceStruct {

    public double dHigh = 0.0d;
    public double dLow = 0.0d;
    public double dClose = 0.0d;
    public double dChgRatio = 0.0d;
    public double dTradeAmount = 0.0d;
    public double dTradeVol = 0.0d;

    public HqInfo() {
    }

    public HqInfo(double dHigh, double dLow, double dClose, double dChgRatio, double dTradeAmount, double dTradeVol) {
        this.dHigh = dHigh;
        this.dLow = dLow;
        this.dClose = dClose;
        this.dChgRatio = dChgRatio;
        this.dTradeAmount = dTradeAmount;
        this.dTradeVol = dTradeVol;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.dHigh = _is.read(this.dHigh, 0, false);
        this.dLow = _is.read(this.dLow, 1, false);
        this.dClose = _is.read(this.dClose, 2, false);
        this.dChgRatio = _is.read(this.dChgRatio, 3, false);
        this.dTradeAmount = _is.read(this.dTradeAmount, 4, false);
        this.dTradeVol = _is.read(this.dTradeVol, 5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field is a primitive double, so nothing here is guarded or skipped: all six tags
        // are always written, zeros included.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.dHigh, 0);
        _os.write(this.dLow, 1);
        _os.write(this.dClose, 2);
        _os.write(this.dChgRatio, 3);
        _os.write(this.dTradeAmount, 4);
        _os.write(this.dTradeVol, 5);
        _os.endWrite();
    }

}
