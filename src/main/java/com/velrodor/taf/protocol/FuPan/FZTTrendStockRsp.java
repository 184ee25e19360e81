/*
 * Response decoded for getZTTrendStock in FuPanClient. Its only field is an optional array of
 * FSimpleZTStockInfo on tag 0, written only when non-null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTTrendStockRsp extends JceStruct {
    /**
     * One-element array serving only as the element-type template for tag 0.
     */
    static FSimpleZTStockInfo[] cache_vecStock = new FSimpleZTStockInfo[]{new FSimpleZTStockInfo()};

    public FSimpleZTStockInfo[] vecStock = null;

    public FZTTrendStockRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vecStock = _is.read(cache_vecStock, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vecStock != null) {
            _os.write(this.vecStock, 0);
        }
        _os.endWrite();
    }
}
