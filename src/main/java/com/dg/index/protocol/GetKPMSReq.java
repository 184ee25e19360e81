/*
 * Request for KPMS items, identified by business id (tag 1) and channel (tag 2). Reading runs
 * beginRead, the optional tag reads, then endRead. Writing sets precision, writes the non-null
 * fields, then calls endWrite.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取KPMS
 */
public final class GetKPMSReq extends JceStruct {

    /**
     * 业务id
     */
    public int business = 0;

    /**
     * 渠道
     */
    public String channel = "";

    public GetKPMSReq() {
    }


    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        business = jceinputstream.read(business, 1, false);
        channel = jceinputstream.readString(2, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        jceoutputstream.write(business, 1);
        // A null channel leaves tag 2 out entirely.
        if (channel != null) {
            jceoutputstream.write(channel, 2);
        }
        jceoutputstream.endWrite();
    }

    public GetKPMSReq(int business, String channel) {
        this.business = business;
        this.channel = channel;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
