/*
 * Two doubles at tags 0 and 1, read and written in tag order without any condition. HMFlowRank
 * embeds nine of these, one per time window, so a change here changes the encoding of every
 * window.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowTrend extends JceStruct {
    public double fMainMoneyInflow = 0.0D;
    public double fMainMoneyRatio = 0.0D;

    public HMFlowTrend() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.fMainMoneyInflow = _is.read(this.fMainMoneyInflow, 0, false);
        this.fMainMoneyRatio = _is.read(this.fMainMoneyRatio, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.fMainMoneyInflow, 0);
        _os.write(this.fMainMoneyRatio, 1);
        _os.endWrite();
    }
}
