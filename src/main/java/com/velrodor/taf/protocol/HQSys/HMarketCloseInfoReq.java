/*
 * Sends a header and a short array of market numbers at tags 0 and 1, each optional on the wire:
 * writeTo skips null fields, and readFrom reads them with static templates and then keeps the
 * precision from endRead.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketCloseInfoReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-element short template that tells the reader to decode tag 1 as a short array.
     */
    static short[] cache_vMarket = new short[1];
    public HeaderInfo stHeader = null;
    public short[] vMarket = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        short[] vMarket = this.vMarket;
        // Only null is tested, so an empty array is still written and null omits tag 1.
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
        // Sets the single slot to 0, which a new short array already holds, so the template's
        // contents do not change.
        cache_vMarket[0] = 0;
    }

    public HMarketCloseInfoReq() {
    }

    /**
     * Both references are stored as given, and the array is shared with the caller.
     */
    public HMarketCloseInfoReq(HeaderInfo stHeader, short[] vMarket) {
        this.stHeader = stHeader;
        this.vMarket = vMarket;
    }
}
