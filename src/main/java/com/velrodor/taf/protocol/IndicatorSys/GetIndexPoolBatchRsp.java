/*
 * Wraps a batch of GetPoolRsp results as one array under tag 1. readFrom decodes that array
 * through a template holding an empty GetPoolRsp. writeTo leaves the tag out entirely when the
 * array is null. Otherwise each nested GetPoolRsp is encoded by its own writeTo inside this tag.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexPoolBatchRsp extends JceStruct {

    public GetIndexPoolBatchRsp() {
    }

    public GetIndexPoolBatchRsp(GetPoolRsp[] vDateData) {
        this.vDateData = vDateData;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public GetPoolRsp[] vDateData = null;

    static GetPoolRsp[] cache_vDateData;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        vDateData = jceInputStream.read(cache_vDateData, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (vDateData != null) {
            jceOutputStream.write(vDateData, 1);
        }
        jceOutputStream.endWrite();
    }

    static {
        // The single empty element tells the reader which struct to build for each array entry.
        cache_vDateData = new GetPoolRsp[1];
        cache_vDateData[0] = new GetPoolRsp();
    }
}
