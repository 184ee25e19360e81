/*
 * Response struct with one array of FHisFactorData under tag 0, read and written through a Jce
 * stream.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHisFactorRsp extends JceStruct {
    /**
     * One-element sample array shared by the class, giving the read of tag 0 its element type.
     */
    static FHisFactorData[] cache_vecHisFactorData = new FHisFactorData[]{new FHisFactorData()};

    public FHisFactorData[] vecHisFactorData = null;

    public FHisFactorRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vecHisFactorData = _is.read(cache_vecHisFactorData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null array is left out, so a default response writes no field tags.
        if (this.vecHisFactorData != null) {
            _os.write(this.vecHisFactorData, 0);
        }
        _os.endWrite();
    }
}
