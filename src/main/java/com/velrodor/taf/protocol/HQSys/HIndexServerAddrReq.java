/*
 * Request with a HeaderInfo at tag 0 and an int array at tag 1. readFrom and writeTo use the same
 * tags in the same order, between beginRead/endRead and setDoublePrecision/endWrite respectively.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIndexServerAddrReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * A length-one array used only to tell read the element type for tag 1.
     */
    static int[] cache_vecType = new int[1];

    public HeaderInfo stHeader = null;
    public int[] vecType = null;

    public HIndexServerAddrReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vecType = _is.read(cache_vecType, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Each field is written only when non-null, so a default-constructed request encodes as an
        // empty struct.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vecType != null) {
            _os.write(this.vecType, 1);
        }
        _os.endWrite();
    }
}
