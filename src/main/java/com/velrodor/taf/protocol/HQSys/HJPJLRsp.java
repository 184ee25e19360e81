/*
 * Carries one array of HJPJLStock entries at tag 0; writeTo sends it only when non-null, and
 * readFrom decodes it as an optional field with cache_vStock as the element template, then stores
 * the precision from endRead for the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HJPJLRsp extends JceStruct {
    static HJPJLStock[] cache_vStock = new HJPJLStock[1];
    public HJPJLStock[] vStock = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        HJPJLStock[] vStock = this.vStock;
        // A null array omits tag 0, while an empty array is still written, so the two reach the
        // receiver differently.
        if (vStock != null) {
            jceOutputStream.write(vStock, 0);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vStock = jceInputStream.read(cache_vStock, 0, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    static {
        // The one-element template tells the reader to decode each array entry as an HJPJLStock.
        cache_vStock[0] = new HJPJLStock();
    }

    public HJPJLRsp() {
    }

    public HJPJLRsp(HJPJLStock[] vStock) {
        this.vStock = vStock;
    }
}
