/*
 * Wraps an optional array of HStockBaseInfo records at tag 0. The static one-element array gives
 * the element type, so each element uses the 68-tag layout of HStockBaseInfo, and writeTo omits
 * the tag when vStockInfo is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseInfoRsp extends JceStruct {
    static HStockBaseInfo[] cache_vStockInfo = new HStockBaseInfo[]{new HStockBaseInfo()};

    public HStockBaseInfo[] vStockInfo = null;

    public HStockBaseInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vStockInfo = _is.read(cache_vStockInfo, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vStockInfo != null) {
            _os.write(this.vStockInfo, 0);
        }
        _os.endWrite();
    }
}
