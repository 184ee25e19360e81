/*
 * Response holding an array of HAnalyData at tag 0. Encoding and decoding are symmetric, and a
 * null array is simply not written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineRsp extends JceStruct {
    /**
     * The one-element prototype supplies the element type when tag 0 is decoded.
     */
    static HAnalyData[] cache_vAnalyData = new HAnalyData[]{new HAnalyData()};

    public HAnalyData[] vAnalyData = null;

    public HKLineRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vAnalyData = _is.read(cache_vAnalyData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vAnalyData != null) {
            _os.write(this.vAnalyData, 0);
        }
        _os.endWrite();
    }
}
