/*
 * Response decoded for getZTModelStock in FuPanClient. It holds a single optional array of
 * FZTModelInfo on tag 0, and each element is a nested struct read through its own readFrom.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTModelStockRsp extends JceStruct {
    /**
     * One-element array serving only as the element-type template for tag 0.
     */
    static FZTModelInfo[] cache_vecModelInfo = new FZTModelInfo[]{new FZTModelInfo()};

    public FZTModelInfo[] vecModelInfo = null;

    public FZTModelStockRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vecModelInfo = _is.read(cache_vecModelInfo, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vecModelInfo != null) {
            _os.write(this.vecModelInfo, 0);
        }
        _os.endWrite();
    }
}
