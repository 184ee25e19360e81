/*
 * Request carrying an array of trend-type selectors at tag 0 and a header at tag 1. Both are
 * reference fields, and each is written only when non-null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketTrendReq extends JceStruct {
    /**
     * A one-element array whose sole entry is a default FTrendDataType. It is passed to read as
     * the element-type template for tag 0.
     */
    static FTrendDataType[] cache_vecType = new FTrendDataType[]{new FTrendDataType()};
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public FTrendDataType[] vecType = null;
    public HeaderInfo stHeader = null;

    public FMarketTrendReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vecType = _is.read(cache_vecType, 0, false);
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vecType != null) {
            _os.write(this.vecType, 0);
        }
        if (this.stHeader != null) {
            _os.write(this.stHeader, 1);
        }
        _os.endWrite();
    }
}
