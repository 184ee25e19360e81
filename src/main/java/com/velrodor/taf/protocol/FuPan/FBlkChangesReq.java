/*
 * Request struct with a HeaderInfo at tag 0 and six ints at tags 1 to 6. The fields are read and
 * written in the same tag order, with each field keeping its number in both methods.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkChangesReq extends JceStruct {
    /**
     * Shared sample header passed to the read of tag 0 so the stream builds a HeaderInfo.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int eType = 0;
    public int iBlockType = 0;
    public int iBlkLeadStockNum = 0;
    public int iDate = 0;
    public int iPos = 0;
    public int iWantNum = 0;

    public FBlkChangesReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eType = _is.read(this.eType, 1, false);
        this.iBlockType = _is.read(this.iBlockType, 2, false);
        this.iBlkLeadStockNum = _is.read(this.iBlkLeadStockNum, 3, false);
        this.iDate = _is.read(this.iDate, 4, false);
        this.iPos = _is.read(this.iPos, 5, false);
        this.iWantNum = _is.read(this.iWantNum, 6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The header is the only field that can be absent from the output, and only when it is
        // null.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // The six ints are written even when they are 0, so a default request still sends tags 1
        // to 6, each with value 0.
        _os.write(this.eType, 1);
        _os.write(this.iBlockType, 2);
        _os.write(this.iBlkLeadStockNum, 3);
        _os.write(this.iDate, 4);
        _os.write(this.iPos, 5);
        _os.write(this.iWantNum, 6);
        _os.endWrite();
    }
}
