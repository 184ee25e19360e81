/*
 * Request with a HeaderInfo and three integers, iDate, iReqFengkou and iLianzhang, on tags 0 to 3.
 * It matches the first fields of FBlkFengkouListReq except that iLianzhang sits on tag 3 here
 * instead of 6, so the two types are not interchangeable on the wire.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlkQipaoReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    public HeaderInfo stHeader = null;
    public int iDate = 0;
    public int iReqFengkou = 0;
    public int iLianzhang = 0;

    public FBlkQipaoReq() {
    }

    public FBlkQipaoReq(HeaderInfo stHeader, int iDate, int iReqFengkou, int iLianzhang) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.iReqFengkou = iReqFengkou;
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
        this.iLianzhang = in.read(this.iLianzhang, 3, false);
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.setDoublePrecision(this._jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            out.write(stHeader, 0);
        }

        // All three integers are always written, so a peer cannot tell a 0 set by the caller from
        // an untouched field.
        out.write(this.iDate, 1);
        out.write(this.iReqFengkou, 2);
        out.write(this.iLianzhang, 3);
        out.endWrite();
    }

    static {
        cache_stHeader = new HeaderInfo();
    }
}
