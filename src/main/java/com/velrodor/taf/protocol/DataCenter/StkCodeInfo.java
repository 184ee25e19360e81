/*
 * Pairs an int under tag 0 with a stock code string under tag 1, reading and writing them with the
 * same tags and the same field order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCodeInfo extends JceStruct {
    public int iSecMarPar = 0;
    public String sStkCode = "";

    public StkCodeInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iSecMarPar = _is.read(this.iSecMarPar, 0, false);
        this.sStkCode = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The int is written even when it is 0, but a null code is left out, so a default-built
        // object writes 0 and an empty string while a null code writes tag 0 alone.
        _os.write(this.iSecMarPar, 0);
        if (this.sStkCode != null) {
            _os.write(this.sStkCode, 1);
        }
        _os.endWrite();
    }
}
