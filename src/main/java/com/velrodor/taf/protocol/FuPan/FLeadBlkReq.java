/*
 * Request struct holding a header plus two ints, encoded under tags 0 to 2. readFrom and writeTo
 * use the same tag for each field, so the two stay symmetric.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLeadBlkReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int iBlockType = 0;
    public int iDate = 0;

    public FLeadBlkReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.iBlockType = _is.read(this.iBlockType, 1, false);
        this.iDate = _is.read(this.iDate, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null header is left out of the stream entirely, so a decoder finds nothing under tag 0
        // rather than an empty header.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.iBlockType, 1);
        _os.write(this.iDate, 2);
        _os.endWrite();
    }
}
