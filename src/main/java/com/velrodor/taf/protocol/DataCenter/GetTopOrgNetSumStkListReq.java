/*
 * Request made of a string at tag 0 and two ints, iOrgType at tag 1 and iLimit at tag 2, which
 * readFrom decodes and writeTo encodes under the same tags. The precision flag kept from endRead
 * is handed to setDoublePrecision on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTopOrgNetSumStkListReq extends JceStruct {
    public String sBusId = "";
    public int iOrgType = 0;
    public int iLimit = 0;

    public GetTopOrgNetSumStkListReq() {
    }

    public GetTopOrgNetSumStkListReq(String sBusId, int iOrgType, int iLimit) {
        this.sBusId = sBusId;
        this.iOrgType = iOrgType;
        this.iLimit = iLimit;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.sBusId = paramJceInputStream.readString(0, false);
        this.iOrgType = paramJceInputStream.read(this.iOrgType, 1, false);
        this.iLimit = paramJceInputStream.read(this.iLimit, 2, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // sBusId is skipped when null, but both ints are always written, so anything that reads
        // this output always finds tags 1 and 2.
        if (this.sBusId != null) {
            paramJceOutputStream.write(this.sBusId, 0);
        }
        paramJceOutputStream.write(this.iOrgType, 1);
        paramJceOutputStream.write(this.iLimit, 2);
        paramJceOutputStream.endWrite();
    }
}
