/*
 * Holds two int counts, iNewBond at tag 0 and iNewStock at tag 1, and copies them between the
 * object and the tagged stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewSgRsp extends JceStruct {
    public int iNewBond = 0;
    public int iNewStock = 0;

    public NewSgRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iNewBond = _is.read(this.iNewBond, 0, false);
        this.iNewStock = _is.read(this.iNewStock, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Both counts are always written, so a response of zeros still emits tags 0 and 1.
        _os.write(this.iNewBond, 0);
        _os.write(this.iNewStock, 1);
        _os.endWrite();
    }
}
