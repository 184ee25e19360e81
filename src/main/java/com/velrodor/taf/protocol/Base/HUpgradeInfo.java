/*
 * Wraps a single long upgrade time as a JceStruct under tag 0, and HEventNewReq carries an array
 * of these at its tag 1. The value is always written, so a default object encodes 0, and the
 * precision value from endRead is stored for the next write.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUpgradeInfo extends JceStruct {

    public long lUpgradeTime = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        lUpgradeTime = _is.read(this.lUpgradeTime, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);

        os.write(this.lUpgradeTime, 0);

        os.endWrite();
    }

    public HUpgradeInfo() {
    }

    public HUpgradeInfo(long lUpgradeTime) {
        this.lUpgradeTime = lUpgradeTime;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
