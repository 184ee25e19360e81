/*
 * Holds a minute-data reply: an int date pair, a double close value and an array of HRTMinData
 * records under tags 0 to 3, which readFrom and writeTo walk in the same order. Only the array can
 * be left off: writeTo skips tag 3 while vRTMinData is null but always writes the three
 * primitives.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinRsp extends JceStruct {
    /**
     * One-element array that tells the stream which element type to decode at tag 3.
     */
    static HRTMinData[] cache_vRTMinData = new HRTMinData[]{new HRTMinData()};

    public int iDate = 0;
    public int iDateExt = 0;
    public double dClose = 0.0D;
    public HRTMinData[] vRTMinData = null;

    public HRTMinRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iDate = _is.read(this.iDate, 0, false);
        this.iDateExt = _is.read(this.iDateExt, 1, false);
        this.dClose = _is.read(this.dClose, 2, false);
        this.vRTMinData = _is.read(cache_vRTMinData, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.iDateExt, 1);
        _os.write(this.dClose, 2);
        if (this.vRTMinData != null) {
            _os.write(this.vRTMinData, 3);
        }
        _os.endWrite();
    }
}
