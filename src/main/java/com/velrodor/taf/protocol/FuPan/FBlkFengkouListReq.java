/*
 * Request holding a HeaderInfo plus six integers, iDate, iReqFengkou, iOffset, iWantNum, iPaixu
 * and iLianzhang, under tags 0 to 6. writeTo emits all six integers, zeros included, and drops the
 * header only when it is null; readFrom decodes the same tags, each one optional.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 封口列表
 */
public final class FBlkFengkouListReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    public HeaderInfo stHeader = null;
    public int iDate = 0;
    public int iReqFengkou = 0;
    public int iOffset = 0;
    public int iWantNum = 0;
    public int iPaixu = 0;
    public int iLianzhang = 0;

    public FBlkFengkouListReq() {
    }

    public FBlkFengkouListReq(HeaderInfo stHeader, int iDate, int iReqFengkou, int iOffset, int iWantNum, int iPaixu, int iLianzhang) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.iReqFengkou = iReqFengkou;
        this.iOffset = iOffset;
        this.iWantNum = iWantNum;
        this.iPaixu = iPaixu;
        this.iLianzhang = iLianzhang;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginRead();
        this.stHeader = (HeaderInfo)in.read(cache_stHeader, 0, false);
        this.iDate = in.read(this.iDate, 1, false);
        this.iReqFengkou = in.read(this.iReqFengkou, 2, false);
        // iOffset and iWantNum pass through as plain ints with no range check here, so negative or
        // zero values reach the peer unchanged.
        this.iOffset = in.read(this.iOffset, 3, false);
        this.iWantNum = in.read(this.iWantNum, 4, false);
        this.iPaixu = in.read(this.iPaixu, 5, false);
        this.iLianzhang = in.read(this.iLianzhang, 6, false);
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // Set first so that any double written by nested structs uses the precision captured by
        // the last readFrom, or the inherited default for a new object.
        out.setDoublePrecision(this._jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            out.write(stHeader, 0);
        }

        out.write(this.iDate, 1);
        out.write(this.iReqFengkou, 2);
        out.write(this.iOffset, 3);
        out.write(this.iWantNum, 4);
        out.write(this.iPaixu, 5);
        out.write(this.iLianzhang, 6);
        out.endWrite();
    }

    static {
        cache_stHeader = new HeaderInfo();
    }
}
