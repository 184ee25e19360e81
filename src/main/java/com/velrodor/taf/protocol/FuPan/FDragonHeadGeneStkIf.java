/*
 * Wraps a single StockInfo under tag 0. This is the IndicatorSys StockInfo imported above, not the
 * DataCenter class of the same name.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FDragonHeadGeneStkIf extends JceStruct {
    /**
     * Shared sample passed to the read so the stream builds the IndicatorSys StockInfo type for
     * tag 0.
     */
    static StockInfo cache_stk = new StockInfo();

    public StockInfo stk = null;

    public FDragonHeadGeneStkIf() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stk = (StockInfo) _is.read(cache_stk, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stk != null) {
            _os.write(this.stk, 0);
        }
        _os.endWrite();
    }
}
