/*
 * Sends a header plus an array of HMarketCheckSum entries, each holding a market number and a
 * checksum string, at tags 0 and 1. writeTo skips whichever field is null, and readFrom reads both
 * fields as optional, with static templates naming their types, then keeps the precision from
 * endRead.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketBaseInfoReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Single-element template whose slot, filled in the static block, makes the reader build
     * HMarketCheckSum entries.
     */
    static HMarketCheckSum[] cache_vMarket = new HMarketCheckSum[1];
    public HeaderInfo stHeader = null;
    public HMarketCheckSum[] vMarket = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        HMarketCheckSum[] vMarket = this.vMarket;
        // Only null is tested, so an empty array is still written at tag 1 while null omits the
        // tag.
        if (vMarket != null) {
            jceOutputStream.write(vMarket, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vMarket = jceInputStream.read(cache_vMarket, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    static {
        cache_vMarket[0] = new HMarketCheckSum();
    }

    public HMarketBaseInfoReq() {
    }

    /**
     * Both references are stored as given, and either may be null.
     */
    public HMarketBaseInfoReq(HeaderInfo stHeader, HMarketCheckSum[] vMarket) {
        this.stHeader = stHeader;
        this.vMarket = vMarket;
    }
}
