/*
 * Wraps an optional array of HStockHq entries, vBlock, at tag 0. The static one-element array is
 * the decode template, and writeTo skips the tag when the array is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2BlockRsp extends JceStruct {
    static HStockHq[] cache_vBlock = new HStockHq[]{new HStockHq()};

    public HStockHq[] vBlock = null;

    public HStock2BlockRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vBlock = _is.read(cache_vBlock, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vBlock != null) {
            _os.write(this.vBlock, 0);
        }
        _os.endWrite();
    }
}
