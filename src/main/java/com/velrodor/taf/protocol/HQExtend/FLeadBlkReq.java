/*
 * Request with two always-written int fields: iDate at tag 1 and blockCategory at tag 2. Tag 0 is
 * unused, as in FBlkChangesReq.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 领涨板块
 */
public final class FLeadBlkReq extends JceStruct {
    static int cache_blockCategory;

    public int iDate = 0;

    public FLeadBlkReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        iDate = _is.read(iDate, 1, false);
        // blockCategory defaults to 0, the value of _E_BLOCK_NORMAL in E_BLOCK_CATEGORY, when a
        // caller does not set it.
        blockCategory = _is.read(blockCategory, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(iDate, 1);
        _os.write(blockCategory, 2);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    public FLeadBlkReq(int iDate, int blockCategory) {
        this.iDate = iDate;
        this.blockCategory = blockCategory;
    }

    public int blockCategory = 0;
}
