/*
 * Wraps an optional array of SBlockChange at tag 0. The static one-element prototype gives the
 * reader the element type, and writeTo skips a null array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGNNChangeRsp extends JceStruct {
    static SBlockChange[] cache_vecData = new SBlockChange[]{new SBlockChange()};

    public SBlockChange[] vecData = null;

    public HGNNChangeRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The decoded array replaces vecData. The prototype stays as it was and only guides
        // decoding.
        this.vecData = _is.read(cache_vecData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // With vecData null, no tag 0 appears in the output.
        if (this.vecData != null) {
            _os.write(this.vecData, 0);
        }
        _os.endWrite();
    }
}
