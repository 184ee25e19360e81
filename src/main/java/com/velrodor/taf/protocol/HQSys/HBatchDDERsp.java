/*
 * Reply carrying one optional HDDERank array under tag 0; writeTo skips the tag when the array is
 * null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBatchDDERsp extends JceStruct {
    /**
     * One-element template that gives the reader the HDDERank element type; all instances share
     * it.
     */
    static HDDERank[] cache_vStockDDE = new HDDERank[]{new HDDERank()};

    public HDDERank[] vStockDDE = null;

    public HBatchDDERsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vStockDDE = _is.read(cache_vStockDDE, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vStockDDE != null) {
            _os.write(this.vStockDDE, 0);
        }
        _os.endWrite();
    }
}
