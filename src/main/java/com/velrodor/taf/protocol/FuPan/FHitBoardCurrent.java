/*
 * Holds a single double under tag 0. It is always written, 0.0 included, and read back under the
 * same tag.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHitBoardCurrent extends JceStruct {
    public double dHit = 0.0D;

    public FHitBoardCurrent() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.dHit = _is.read(this.dHit, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.dHit, 0);
        _os.endWrite();
    }
}
