/*
 * Wraps an optional array of SLeadBlkInfo at tag 0. Decoding takes the element type from the
 * shared prototype, and encoding leaves out a null array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.SLeadBlkInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGNNLeadRsp extends JceStruct {
    static SLeadBlkInfo[] cache_vecData = new SLeadBlkInfo[]{new SLeadBlkInfo()};

    public SLeadBlkInfo[] vecData = null;

    public HGNNLeadRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The decoded array replaces vecData, and the prototype itself is not changed.
        this.vecData = _is.read(cache_vecData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null vecData produces no tag 0 in the output.
        if (this.vecData != null) {
            _os.write(this.vecData, 0);
        }
        _os.endWrite();
    }
}
