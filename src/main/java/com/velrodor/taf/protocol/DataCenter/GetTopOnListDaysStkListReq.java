/*
 * Request that pairs a string at tag 0 with an int limit at tag 1. readFrom and writeTo use the
 * same tags, and the precision flag from endRead is passed to setDoublePrecision on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTopOnListDaysStkListReq extends JceStruct {
    public String sBusId = "";
    public int iLimit = 0;

    public GetTopOnListDaysStkListReq() {
    }

    public GetTopOnListDaysStkListReq(String sBusId, int iLimit) {
        this.sBusId = sBusId;
        this.iLimit = iLimit;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.sBusId = paramJceInputStream.readString(0, false);
        // The current iLimit is passed as the fallback, so a stream without tag 1 keeps the value
        // the instance already holds, which is 0 on a fresh instance.
        this.iLimit = paramJceInputStream.read(this.iLimit, 1, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            paramJceOutputStream.write(this.sBusId, 0);
        }
        paramJceOutputStream.write(this.iLimit, 1);
        paramJceOutputStream.endWrite();
    }
}
