/*
 * Returns an array of HWarrantData under tag 0 and an int iTotalNum under tag 1. The array is
 * written only when not null; the count is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantDataRsp extends JceStruct {
    /**
     * One-element sample array whose element gives the stream the struct type to build for each
     * entry.
     */
    static HWarrantData[] cache_vStock = new HWarrantData[]{new HWarrantData()};

    public HWarrantData[] vStock = null;
    public int iTotalNum = 0;

    public HWarrantDataRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vStock = _is.read(cache_vStock, 0, false);
        this.iTotalNum = _is.read(this.iTotalNum, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vStock != null) {
            _os.write(this.vStock, 0);
        }
        _os.write(this.iTotalNum, 1);
        _os.endWrite();
    }
}
