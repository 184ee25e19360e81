/*
 * Request carrying a HeaderInfo under tag 0 and an integer end date under tag 1, read and written
 * symmetrically through the JCE stream; writeTo skips the header when it is null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 大涨解读板块表
 */
public final class FBlkDazhangjieduTableReq extends JceStruct {

    public HeaderInfo stHeader = null;
    public int iEndDate       = 0;

    public FBlkDazhangjieduTableReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginRead();
        // cache_stHeader is declared lower down, but static initialization finishes before any
        // instance method runs, so it is already set here.
        this.stHeader = (HeaderInfo) in.read(cache_stHeader, 0, false);
        this.iEndDate = in.read(this.iEndDate, 1, false);
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.setDoublePrecision(this._jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            out.write(stHeader, 0);
        }

        out.write(this.iEndDate, 1);
        out.endWrite();
    }

    public FBlkDazhangjieduTableReq(HeaderInfo stHeader, int iEndDate) {
        this.stHeader = stHeader;
        this.iEndDate = iEndDate;
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
}
