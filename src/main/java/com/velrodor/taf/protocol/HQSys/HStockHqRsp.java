/*
 * Wraps an array of HStockHq quotes at tag 0. On read, the static one-element array shared by all
 * instances is the element template. On write, a null array is left out, which leaves an empty
 * struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHqRsp extends JceStruct {
    static HStockHq[] cache_vStockHq = new HStockHq[]{new HStockHq()};

    public HStockHq[] vStockHq = null;

    public HStockHqRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vStockHq = _is.read(cache_vStockHq, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vStockHq != null) {
            _os.write(this.vStockHq, 0);
        }
        _os.endWrite();
    }
}
