/*
 * Wraps a single long install time as a JceStruct under tag 0, and HEventNewReq embeds it as its
 * own tag 0. readFrom passes the current value when reading tag 0. writeTo always writes the
 * value, so a default object encodes 0.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HInstallInfo extends JceStruct {

    public long lInstallTime = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        lInstallTime = _is.read(this.lInstallTime, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);

        os.write(this.lInstallTime, 0);

        os.endWrite();
    }

    public HInstallInfo() {
    }

    public HInstallInfo(long lInstallTime) {
        this.lInstallTime = lInstallTime;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
