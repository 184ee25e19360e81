/*
 * Serialises five fields at tags 0 to 4, two shorts, one double and two longs, read and written in
 * matching tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataAuc extends JceStruct {
    /**
     * shtTime and shtDir are shorts, limited to -32768 through 32767, while the two volumes are
     * longs.
     */
    public short shtTime = 0;
    public double fNow = 0.0D;
    public long lVol = 0;
    public long lUmVol = 0;
    public short shtDir = 0;

    public HRTMinDataAuc() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtTime = _is.read(this.shtTime, 0, false);
        this.fNow = _is.read(this.fNow, 1, false);
        this.lVol = _is.read(this.lVol, 2, false);
        this.lUmVol = _is.read(this.lUmVol, 3, false);
        this.shtDir = _is.read(this.shtDir, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Every field is written, even at 0, since none of them is an object that could be null.
        _os.write(this.shtTime, 0);
        _os.write(this.fNow, 1);
        _os.write(this.lVol, 2);
        _os.write(this.lUmVol, 3);
        _os.write(this.shtDir, 4);
        _os.endWrite();
    }
}
