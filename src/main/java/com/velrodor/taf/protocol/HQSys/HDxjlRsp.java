/*
 * Wraps an optional array of HDxjl rows at tag 0. The static prototype fixes the element type, and
 * a null array is left out when writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjlRsp extends JceStruct {
    static HDxjl[] cache_vDxjl = new HDxjl[]{new HDxjl()};

    public HDxjl[] vDxjl = null;

    public HDxjlRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vDxjl = _is.read(cache_vDxjl, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null vDxjl means tag 0 is absent from the output.
        if (this.vDxjl != null) {
            _os.write(this.vDxjl, 0);
        }
        _os.endWrite();
    }
}
