/*
 * Response holding an array of HOrderQueue price levels at tag 0. Each level carries its own
 * nested item array, and the whole array is skipped on write when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueueRsp extends JceStruct {
    /**
     * The prototype element gives read the element type needed to decode each level.
     */
    static HOrderQueue[] cache_vOrderData = new HOrderQueue[]{new HOrderQueue()};

    public HOrderQueue[] vOrderData = null;

    public HOrderQueueRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vOrderData = _is.read(cache_vOrderData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vOrderData != null) {
            _os.write(this.vOrderData, 0);
        }
        _os.endWrite();
    }
}
