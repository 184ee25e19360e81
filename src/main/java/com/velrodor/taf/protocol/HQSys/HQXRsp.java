/*
 * Carries one array of SQXData at tag 0; writeTo leaves it out when null, and readFrom replaces it
 * with whatever read returns.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HQXRsp extends JceStruct {
    /**
     * Static one-element sample that gives read the element type; all instances share it.
     */
    static SQXData[] cache_vInfo = new SQXData[]{new SQXData()};

    public SQXData[] vInfo = null;

    public HQXRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vInfo = _is.read(cache_vInfo, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vInfo != null) {
            _os.write(this.vInfo, 0);
        }
        _os.endWrite();
    }
}
