/*
 * Request carrying a HeaderInfo under tag 0 and a MarketTradeCaleUnit array under tag 1. writeTo
 * skips either field while it is null, so a fresh instance writes neither until both are set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMarketTradeCaleReq extends JceStruct {
    /**
     * Static templates give the reader the struct type for tag 0 and the element type for tag 1;
     * all instances share them.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static MarketTradeCaleUnit[] cache_vMarketUnit = new MarketTradeCaleUnit[]{new MarketTradeCaleUnit()};

    public HeaderInfo stHeader = null;
    public MarketTradeCaleUnit[] vMarketUnit = null;

    public GetMarketTradeCaleReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vMarketUnit = _is.read(cache_vMarketUnit, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vMarketUnit != null) {
            _os.write(this.vMarketUnit, 1);
        }
        _os.endWrite();
    }
}
