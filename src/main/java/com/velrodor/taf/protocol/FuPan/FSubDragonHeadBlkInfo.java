/*
 * Wraps a single StockInfo, named blk, at tag 0. When blk is null, writeTo emits no field at all,
 * leaving only the endWrite call.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubDragonHeadBlkInfo extends JceStruct {
    /**
     * Static template shared by every instance, passed to read as the nested type for tag 0.
     */
    static StockInfo cache_blk = new StockInfo();

    public StockInfo blk = null;

    public FSubDragonHeadBlkInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.blk = (StockInfo) _is.read(cache_blk, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.blk != null) {
            _os.write(this.blk, 0);
        }
        _os.endWrite();
    }
}
