/*
 * Holds two int counters under tags 0 and 1 and copies them between the object and the tagged
 * stream in that tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LimitGene extends JceStruct {
    public int iUpCount1y = 0;
    public int iUpCtnDay1y = 0;

    public LimitGene() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iUpCount1y = _is.read(this.iUpCount1y, 0, false);
        this.iUpCtnDay1y = _is.read(this.iUpCtnDay1y, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Both ints are always written, zero included, because primitives have no null check.
        _os.write(this.iUpCount1y, 0);
        _os.write(this.iUpCtnDay1y, 1);
        _os.endWrite();
    }
}
