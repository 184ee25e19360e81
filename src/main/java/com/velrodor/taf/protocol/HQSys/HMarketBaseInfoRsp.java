/*
 * Returns an array of HMarketBaseBuf entries at tag 0, written only when non-null and decoded as
 * optional with a one-element template, and it stores the precision from endRead for later writes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketBaseInfoRsp extends JceStruct {
    static HMarketBaseBuf[] cache_vMarketBuf = new HMarketBaseBuf[1];
    public HMarketBaseBuf[] vMarketBuf = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        HMarketBaseBuf[] vMarketBuf = this.vMarketBuf;
        // An empty array is written, while null leaves tag 0 out.
        if (vMarketBuf != null) {
            jceOutputStream.write(vMarketBuf, 0);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vMarketBuf = jceInputStream.read(cache_vMarketBuf, 0, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    static {
        // The template element tells the reader to decode each entry as an HMarketBaseBuf.
        cache_vMarketBuf[0] = new HMarketBaseBuf();
    }

    public HMarketBaseInfoRsp() {
    }

    public HMarketBaseInfoRsp(HMarketBaseBuf[] vMarketBuf) {
        this.vMarketBuf = vMarketBuf;
    }
}
