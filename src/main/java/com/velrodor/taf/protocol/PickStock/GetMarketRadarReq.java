/*
 * Request holding a list of HFactorParam conditions under tag 1; writeTo omits the list when it is
 * null, and readFrom decodes it against a one-element prototype array.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMarketRadarReq extends JceStruct {
    static HFactorParam[] cache_vCondition = new HFactorParam[1];
    /**
     *  复合条件
     */
    public HFactorParam[] vCondition = null;

    public GetMarketRadarReq() {
    }

    public GetMarketRadarReq(HFactorParam[] vCondition) {
        this.vCondition = vCondition;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vCondition = jceInputStream.read(cache_vCondition, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The precision flag captured by the last readFrom is applied before any field is written.
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vCondition != null) {
            jceOutputStream.write(this.vCondition, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        // Filling the prototype slot at class load gives the reader a concrete HFactorParam to
        // model each decoded element on.
        cache_vCondition[0] = new HFactorParam();
    }
}
