/*
 * Response wrapping an array of IndexSerialData under tag 1, the only tag it reads or writes.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegIndexBatchRsp extends JceStruct {
    static IndexSerialData[] cache_vData;

    /**
     * 多份数据
     */
    public IndexSerialData[] vData = null;

    static {
        // Template created once at class load and reused by every readFrom call on every instance.
        cache_vData = new IndexSerialData[1];
        cache_vData[0] = new IndexSerialData();
    }

    public RegIndexBatchRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vData = jceInputStream.read(cache_vData, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        IndexSerialData[] vData = this.vData;
        // With a null vData no field is written, only the precision setting and endWrite.
        if (vData != null) {
            jceOutputStream.write(vData, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    public RegIndexBatchRsp(IndexSerialData[] vData) {
        this.vData = vData;
    }
}
