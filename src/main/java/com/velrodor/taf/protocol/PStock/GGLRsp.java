/*
 * Carries a reply holding one int count under tag 0, decoded by readFrom and encoded by writeTo;
 * the field is primitive, so it is always written, and a fresh instance writes 0.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GGLRsp extends JceStruct {
    public int iNum = 0;

    public GGLRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iNum = _is.read(this.iNum, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iNum, 0);
        _os.endWrite();
    }
}
