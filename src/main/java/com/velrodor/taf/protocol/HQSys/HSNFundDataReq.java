/*
 * Small request record with an optional header at tag 0 and an int at tag 1. readFrom decodes
 * both, reading the header through a shared template instance. writeTo writes the header only when
 * it is non-null and the int always, after reapplying the double precision captured by endRead.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSNFundDataReq extends JceStruct {

    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_ePushFlag = 0;

    public HeaderInfo stHeader = null;

    public int ePushFlag = 0;

    public HSNFundDataReq() {
    }

    public HSNFundDataReq(HeaderInfo stHeader, int ePushFlag) {
        this.stHeader = stHeader;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // An absent tag 1 leaves ePushFlag at its current value, which is 0 after the default
        // constructor.
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.ePushFlag, 1);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
