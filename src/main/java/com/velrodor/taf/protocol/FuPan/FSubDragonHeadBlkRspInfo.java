/*
 * Response carrying one array of FSimpleStockInfo at tag 0. It is decoded against the static
 * one-element template and encoded only when the array is non-null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubDragonHeadBlkRspInfo extends JceStruct {
    static FSimpleStockInfo[] cache_vecStk = new FSimpleStockInfo[]{new FSimpleStockInfo()};

    public FSimpleStockInfo[] vecStk = null;

    public FSubDragonHeadBlkRspInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vecStk = _is.read(cache_vecStk, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // With vecStk null, the encoded struct contains no fields. An empty but non-null array is
        // still passed to write under tag 0.
        if (this.vecStk != null) {
            _os.write(this.vecStk, 0);
        }
        _os.endWrite();
    }
}
