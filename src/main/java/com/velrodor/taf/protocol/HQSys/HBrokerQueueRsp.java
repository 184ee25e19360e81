/*
 * Wraps a single optional HBrokerQueue under tag 0; writeTo omits the tag while it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBrokerQueueRsp extends JceStruct {
    /**
     * Static template telling the reader to decode tag 0 as an HBrokerQueue; the cast on read
     * narrows the result to that type.
     */
    static HBrokerQueue cache_brokerQueue = new HBrokerQueue();

    public HBrokerQueue brokerQueue = null;

    public HBrokerQueueRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.brokerQueue = (HBrokerQueue) _is.read(cache_brokerQueue, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.brokerQueue != null) {
            _os.write(this.brokerQueue, 0);
        }
        _os.endWrite();
    }
}
