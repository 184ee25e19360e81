/*
 * Holds an array of OptStockHqEx at tag 0. It is decoded against a one-element prototype and
 * written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptStockHqExRsp extends JceStruct {
    static OptStockHqEx[] cache_vOptStockHqEx = new OptStockHqEx[]{new OptStockHqEx()};

    public OptStockHqEx[] vOptStockHqEx = null;

    public HOptStockHqExRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vOptStockHqEx = _is.read(cache_vOptStockHqEx, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vOptStockHqEx != null) {
            _os.write(this.vOptStockHqEx, 0);
        }
        _os.endWrite();
    }
}
