/*
 * Holds one price as a double at tag 0 and one volume as a long at tag 1, using the same tags in
 * readFrom and writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceVolInfo extends JceStruct {
    public double dPrice = 0.0D;
    public long lVol = 0;

    public HPriceVolInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.dPrice = _is.read(this.dPrice, 0, false);
        this.lVol = _is.read(this.lVol, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Both fields are primitives and are always written, even when still 0, unlike the
        // null-checked object fields of HPriceOrderSum.
        _os.write(this.dPrice, 0);
        _os.write(this.lVol, 1);
        _os.endWrite();
    }
}
