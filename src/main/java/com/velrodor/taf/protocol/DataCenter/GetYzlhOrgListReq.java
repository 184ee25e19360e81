/*
 * Paged list request made of a string at tag 0 and five ints at tags 1 to 5, which readFrom
 * decodes and writeTo encodes in the same tag order. Each int read passes the field's current
 * value as its fallback. The double-precision flag from endRead is kept on the instance for the
 * next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetYzlhOrgListReq extends JceStruct {

    static int cache_iDateRange;

    public String sBusId = "";
    public int iDateRange = 0;
    /**
     * iOffset and iLimit travel as plain ints and this code does not check them. For example, an
     * offset of 20 with a limit of 10 is sent unchanged as tags 2 and 3.
     */
    public int iOffset = 0;
    public int iLimit = 0;
    public int iOrderField = 0;
    public int iOrder = 0;

    public GetYzlhOrgListReq() {}

    public GetYzlhOrgListReq(String sBusId, int iDateRange, int iOffset, int iLimit, int iOrderField, int iOrder) {
        this.sBusId = sBusId;
        this.iDateRange = iDateRange;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
    }

    @Override
    public void display(StringBuilder sb, int level) {}

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.sBusId = paramJceInputStream.readString(0, false);
        this.iDateRange = paramJceInputStream.read(this.iDateRange, 1, false);
        this.iOffset = paramJceInputStream.read(this.iOffset, 2, false);
        this.iLimit = paramJceInputStream.read(this.iLimit, 3, false);
        this.iOrderField = paramJceInputStream.read(this.iOrderField, 4, false);
        this.iOrder = paramJceInputStream.read(this.iOrder, 5, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Only sBusId can be left out; every int is written, even when it is 0.
        if (this.sBusId != null) {
            paramJceOutputStream.write(this.sBusId, 0);
        }
        paramJceOutputStream.write(this.iDateRange, 1);
        paramJceOutputStream.write(this.iOffset, 2);
        paramJceOutputStream.write(this.iLimit, 3);
        paramJceOutputStream.write(this.iOrderField, 4);
        paramJceOutputStream.write(this.iOrder, 5);
        paramJceOutputStream.endWrite();
    }
}
