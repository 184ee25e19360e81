/*
 * Response holding an array of per-stock chip-distribution records, carried at JCE tag 0.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQAllRsp extends JceStruct {
    /**
     * 数据
     */
    public CYQDataByStock[] vStockCYQ = null;

    public CYQAllRsp() {
    }

    public CYQAllRsp(CYQDataByStock[] vStockCYQ) {
        this.vStockCYQ = vStockCYQ;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The one-element cache array shows the stream the element type, CYQDataByStock, that each
        // list entry is decoded into.
        this.vStockCYQ = jceInputStream.read(cache_vStockCYQ, 0, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // A null array is left out entirely, so a reader sees tag 0 as absent rather than as an
        // empty list.
        if (this.vStockCYQ != null) {
            jceOutputStream.write(this.vStockCYQ, 0);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Built once for the class with a single default element, and passed by readFrom as the type
     * template for the array.
     */
    static CYQDataByStock[] cache_vStockCYQ = new CYQDataByStock[1];

    static {
        cache_vStockCYQ[0] = new CYQDataByStock();
    }
}
