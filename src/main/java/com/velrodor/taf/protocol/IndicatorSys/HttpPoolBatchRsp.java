/*
 * Carries a batch of HttpPoolRsp entries as one JCE struct. readFrom decodes the array from tag 1,
 * and writeTo encodes it back under the same tag, leaving the tag out when vData is null. The
 * static prototype array tells the decoder which element type to build. The double-precision
 * setting recorded at endRead is passed back to the output stream before anything is written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HttpPoolBatchRsp extends JceStruct {
    public  HttpPoolRsp[] vData ;

    public HttpPoolBatchRsp() {
        vData = null;
    }

    public HttpPoolBatchRsp(HttpPoolRsp[] vData) {
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        vData = jceInputStream.read(cache_vData, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 1);
        }
        jceOutputStream.endWrite();
    }

    static HttpPoolRsp[] cache_vData;
    static {
        cache_vData = new HttpPoolRsp[1];
        cache_vData[0] = new HttpPoolRsp();
    }
}
