/*
 * Pairs a StockInfo from the IndicatorSys package (tag 0) with an array of FSimpleZTStockInfo (tag
 * 1). Each is read through a static template and skipped on write when null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTModelBlkInfo extends JceStruct {
    static StockInfo cache_blk = new StockInfo();
    static FSimpleZTStockInfo[] cache_vecStock = new FSimpleZTStockInfo[]{new FSimpleZTStockInfo()};

    public StockInfo blk = null;
    public FSimpleZTStockInfo[] vecStock = null;

    public FZTModelBlkInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The cast is needed because the struct read returns the base type. cache_blk only names
        // the class to decode into.
        this.blk = (StockInfo) _is.read(cache_blk, 0, false);
        this.vecStock = _is.read(cache_vecStock, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.blk != null) {
            _os.write(this.blk, 0);
        }
        if (this.vecStock != null) {
            _os.write(this.vecStock, 1);
        }
        _os.endWrite();
    }
}
