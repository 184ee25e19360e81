/*
 * Wraps a batch of HttpStockIndexRsp entries plus an int remain as a JCE struct, with the array at
 * tag 1 and remain at tag 2. writeTo drops the array when it is null but always writes remain.
 * readFrom reads both tags in the same order, then keeps the double-precision setting captured by
 * endRead.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HttpStockIndexBatchRsp extends JceStruct {
    public  HttpStockIndexRsp[] vData ;
    public int remain ;
    public HttpStockIndexBatchRsp() {
        this.vData = null;
        this.remain = 0;
    }

    public HttpStockIndexBatchRsp(HttpStockIndexRsp[] vData, int remain) {
        this.vData = vData;
        this.remain = remain;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vData = jceInputStream.read(cache_vData, 1, false);
        this.remain = jceInputStream.read(this.remain, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 1);
        }
        jceOutputStream.write(this.remain, 2);
        jceOutputStream.endWrite();
    }

    static HttpStockIndexRsp[] cache_vData = new HttpStockIndexRsp[1];
    static {
        // Seeds the prototype array with one default element so the decoder knows the element type
        // for tag 1.
        cache_vData[0] = new HttpStockIndexRsp();
    }
}
