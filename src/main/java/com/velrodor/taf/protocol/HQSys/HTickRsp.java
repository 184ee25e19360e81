/*
 * Wraps an array of HTickData at tag 0. On read, the static one-element array shared by every
 * instance is the element template. On write, a null array is left out.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickRsp extends JceStruct {
    static HTickData[] cache_vTickData = new HTickData[]{new HTickData()};

    public HTickData[] vTickData = null;

    public HTickRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vTickData = _is.read(cache_vTickData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vTickData != null) {
            _os.write(this.vTickData, 0);
        }
        _os.endWrite();
    }
}
