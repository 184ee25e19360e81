/*
 * Wraps an array of MarketRadarFactor as the only field, tag 1, of a JCE response; a null array is
 * simply not written.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMarketRadarFactorRsp extends JceStruct {
    /**
     * One-element prototype array; the reader uses its element, created in the static block below,
     * to learn the element type of the tag 1 list.
     */
    static MarketRadarFactor[] cache_vFactor = new MarketRadarFactor[1];
    public MarketRadarFactor[] vFactor = null;

    public GetMarketRadarFactorRsp() {
    }

    public GetMarketRadarFactorRsp(MarketRadarFactor[] vFactor) {
        this.vFactor = vFactor;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vFactor = jceInputStream.read(cache_vFactor, 1, false);
        // The value endRead returns is kept so that writeTo can pass the same double precision
        // setting back to the output stream.
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vFactor != null) {
            jceOutputStream.write(this.vFactor, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vFactor[0] = new MarketRadarFactor();
    }
}
