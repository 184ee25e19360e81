/*
 * Returns one array of HStockHq under tag 0 and nothing else; a null array is left out of the
 * output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantRsp extends JceStruct {
    /**
     * Shared one-element sample whose element tells the stream which struct to build for each
     * entry.
     */
    static HStockHq[] cache_stStock = new HStockHq[]{new HStockHq()};

    public HStockHq[] stStock = null;

    public HWarrantRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stStock = _is.read(cache_stStock, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stStock != null) {
            _os.write(this.stStock, 0);
        }
        _os.endWrite();
    }
}
