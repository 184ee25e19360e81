/*
 * A price and two volume totals at tags 0–2, all primitives that are written unconditionally in
 * tag order. A default instance therefore encodes as 0.0, 0 and 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueuePrice extends JceStruct {
    public double dPrice = 0.0D;
    /**
     * Longs are used for the volume totals, so they go through the long overloads of read and
     * write.
     */
    public long lSumVol = 0;
    public long lBigVol = 0;

    public HOrderQueuePrice() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.dPrice = _is.read(this.dPrice, 0, false);
        this.lSumVol = _is.read(this.lSumVol, 1, false);
        this.lBigVol = _is.read(this.lBigVol, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.dPrice, 0);
        _os.write(this.lSumVol, 1);
        _os.write(this.lBigVol, 2);
        _os.endWrite();
    }
}
