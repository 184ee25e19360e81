/*
 * Request made of an optional header at tag 0 and four ints at tags 1 to 4. The ints go out on
 * every write, so a caller that leaves iWantNum and iBeg untouched still sends them as zero.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockPoolReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int eStockType = 0;
    public int iDate = 0;
    public int iWantNum = 0;
    public int iBeg = 0;

    public FStockPoolReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eStockType = _is.read(this.eStockType, 1, false);
        this.iDate = _is.read(this.iDate, 2, false);
        this.iWantNum = _is.read(this.iWantNum, 3, false);
        this.iBeg = _is.read(this.iBeg, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Only the header can be omitted. For example, a request with stHeader null, iDate 7 and
        // the other ints zero encodes tags 1 to 4 and no tag 0.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eStockType, 1);
        _os.write(this.iDate, 2);
        _os.write(this.iWantNum, 3);
        _os.write(this.iBeg, 4);
        _os.endWrite();
    }
}
