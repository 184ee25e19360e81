/*
 * Two HMFlowRank arrays at tags 0 and 1. Each is decoded against its own prototype and skipped on
 * write when null, so either list can be absent on its own.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMRankTopRsp extends JceStruct {
    static HMFlowRank[] cache_vTop = new HMFlowRank[]{new HMFlowRank()};
    /**
     * A separate prototype from cache_vTop, used for decoding tag 1.
     */
    static HMFlowRank[] cache_vLast = new HMFlowRank[]{new HMFlowRank()};

    public HMFlowRank[] vTop = null;
    public HMFlowRank[] vLast = null;

    public HMRankTopRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vTop = _is.read(cache_vTop, 0, false);
        this.vLast = _is.read(cache_vLast, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vTop != null) {
            _os.write(this.vTop, 0);
        }
        if (this.vLast != null) {
            _os.write(this.vLast, 1);
        }
        _os.endWrite();
    }
}
