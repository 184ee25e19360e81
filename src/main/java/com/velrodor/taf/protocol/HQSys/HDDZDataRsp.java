/*
 * Wraps an optional array of HDDZData records at tag 0. The shared one-element prototype gives the
 * reader the element type, and a null array is left out when writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDZDataRsp extends JceStruct {
    static HDDZData[] cache_vDDZData = new HDDZData[]{new HDDZData()};

    public HDDZData[] vDDZData = null;

    public HDDZDataRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vDDZData = _is.read(cache_vDDZData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null array leaves tag 0 out of the output entirely.
        if (this.vDDZData != null) {
            _os.write(this.vDDZData, 0);
        }
        _os.endWrite();
    }
}
