/*
 * Response holding an array of FZDStockInfo at tag 0, followed by two ints at tags 1 and 2. iSize
 * is decoded from its own tag rather than taken from the array, so nothing here makes it equal
 * vecStock.length.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockPoolRsp extends JceStruct {
    /**
     * One-element template array handed to read to fix the element type decoded at tag 0.
     */
    static FZDStockInfo[] cache_vecStock = new FZDStockInfo[]{new FZDStockInfo()};

    public FZDStockInfo[] vecStock = null;
    public int iDate = 0;
    public int iSize = 0;

    public FStockPoolRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vecStock = _is.read(cache_vecStock, 0, false);
        this.iDate = _is.read(this.iDate, 1, false);
        this.iSize = _is.read(this.iSize, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vecStock != null) {
            _os.write(this.vecStock, 0);
        }
        _os.write(this.iDate, 1);
        _os.write(this.iSize, 2);
        _os.endWrite();
    }
}
