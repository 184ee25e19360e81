/*
 * Response struct holding one array of FSubDragonHeadBlkRspInfo under tag 0, read and written
 * through a Jce stream.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBatchSubDragonHeadStockRsp extends JceStruct {
    /**
     * Single-element sample array, shared by the class, that tells the read of tag 0 which element
     * type to build.
     */
    static FSubDragonHeadBlkRspInfo[] cache_vecSubject = new FSubDragonHeadBlkRspInfo[]{new FSubDragonHeadBlkRspInfo()};

    public FSubDragonHeadBlkRspInfo[] vecSubject = null;

    public FBatchSubDragonHeadStockRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vecSubject = _is.read(cache_vecSubject, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null array is skipped, so a default-built response writes no field tags at all.
        if (this.vecSubject != null) {
            _os.write(this.vecSubject, 0);
        }
        _os.endWrite();
    }
}
