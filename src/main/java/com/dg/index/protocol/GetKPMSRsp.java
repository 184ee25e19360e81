/*
 * Response carrying KPMS entries as an IndexKPMSItem array under JCE tag 1. readFrom decodes it
 * against cache_vItem, and writeTo writes it only when non-null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetKPMSRsp extends JceStruct {

    public IndexKPMSItem[] vItem = null;

    public GetKPMSRsp() {
    }


    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        // The cast restores the IndexKPMSItem[] type of the decoded array.
        vItem = (IndexKPMSItem[]) jceinputstream.read(cache_vItem, 1, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        if (vItem != null) {
            jceoutputstream.write(vItem, 1);
        }
        jceoutputstream.endWrite();
    }

    public GetKPMSRsp(IndexKPMSItem[] vItem) {
        this.vItem = vItem;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * One default IndexKPMSItem, made at class load and shared by every instance as the decode
     * sample.
     */
    static IndexKPMSItem[] cache_vItem = new IndexKPMSItem[1];

    static {
        cache_vItem[0] = new IndexKPMSItem();
    }
}
