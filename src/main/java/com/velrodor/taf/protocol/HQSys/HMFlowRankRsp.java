/*
 * A page of HMFlowRank rows at tag 0 plus an int at tag 1. The int is written even when the array
 * is null, so a reply with no rows still carries iTotalSize.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRankRsp extends JceStruct {
    static HMFlowRank[] cache_vMFlowRank = new HMFlowRank[]{new HMFlowRank()};

    public HMFlowRank[] vMFlowRank = null;
    /**
     * Nothing here derives iTotalSize from vMFlowRank.length, so the two can differ.
     */
    public int iTotalSize = 0;

    public HMFlowRankRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vMFlowRank = _is.read(cache_vMFlowRank, 0, false);
        this.iTotalSize = _is.read(this.iTotalSize, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vMFlowRank != null) {
            _os.write(this.vMFlowRank, 0);
        }
        _os.write(this.iTotalSize, 1);
        _os.endWrite();
    }
}
