/*
 * Wraps an array of HStockHq quotes at tag 0. writeTo skips the array when it is null, so a null
 * vecHq and an absent tag 0 look the same on the wire.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHqSnapRsp extends JceStruct {
    /**
     * A one-element prototype that gives read the element type for vecHq.
     */
    static HStockHq[] cache_vecHq = new HStockHq[]{new HStockHq()};

    public HStockHq[] vecHq = null;

    public HHqSnapRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vecHq = _is.read(cache_vecHq, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vecHq != null) {
            _os.write(this.vecHq, 0);
        }
        _os.endWrite();
    }
}
