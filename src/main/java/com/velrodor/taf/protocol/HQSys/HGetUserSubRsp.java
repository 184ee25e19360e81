/*
 * Wraps an optional array of HSubInfoEx at tag 0. The static prototype fixes the element type, and
 * a null array is not written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserSubRsp extends JceStruct {
    static HSubInfoEx[] cache_vData = new HSubInfoEx[]{new HSubInfoEx()};

    public HSubInfoEx[] vData = null;

    public HGetUserSubRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vData = _is.read(cache_vData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // When vData is null, the output holds no tag 0.
        if (this.vData != null) {
            _os.write(this.vData, 0);
        }
        _os.endWrite();
    }
}
