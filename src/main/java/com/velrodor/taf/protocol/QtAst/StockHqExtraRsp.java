/*
 * Carries a StockHqExtra array at optional JCE tag 0, and leaves a null array out on write.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockHqExtraRsp extends JceStruct {
    static StockHqExtra[] cache_vStockHqExtra;
    public StockHqExtra[] vStockHqExtra = null;

    public StockHqExtraRsp() {
    }

    public StockHqExtraRsp(StockHqExtra[] vStockHqExtra) {
        this.vStockHqExtra = vStockHqExtra;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vStockHqExtra = _is.read(cache_vStockHqExtra, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.vStockHqExtra) {
            _os.write(this.vStockHqExtra, 0);
        }
        _os.endWrite();
    }

    static {
        // The one-element array holding a default StockHqExtra is the sample readFrom passes to
        // the reader, so it knows to decode tag 0 as an array of that struct.
        cache_vStockHqExtra = new StockHqExtra[1];
        cache_vStockHqExtra[0] = new StockHqExtra();
    }
}
