/*
 * Wraps an optional array of HDDERank entries at tag 0. The static prototype tells the reader the
 * element type, and a null array is not written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERankRsp extends JceStruct {
    static HDDERank[] cache_vDDERank = new HDDERank[]{new HDDERank()};

    public HDDERank[] vDDERank = null;

    public HDDERankRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vDDERank = _is.read(cache_vDDERank, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // With vDDERank left null, writeTo emits no tag 0 at all.
        if (this.vDDERank != null) {
            _os.write(this.vDDERank, 0);
        }
        _os.endWrite();
    }
}
