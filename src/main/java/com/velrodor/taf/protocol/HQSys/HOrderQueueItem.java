/*
 * A volume and a status code at tags 0 and 1, both primitives that are always written. HOrderQueue
 * nests an array of these at its tag 4.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueueItem extends JceStruct {
    public long lVolume = 0;
    public int eStatus = 0;

    public HOrderQueueItem() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.lVolume = _is.read(this.lVolume, 0, false);
        this.eStatus = _is.read(this.eStatus, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.lVolume, 0);
        _os.write(this.eStatus, 1);
        _os.endWrite();
    }
}
