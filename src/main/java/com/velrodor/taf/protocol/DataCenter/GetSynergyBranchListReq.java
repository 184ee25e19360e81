/*
 * Request made of two strings, which readFrom takes from tags 0 and 1 and writeTo writes to the
 * same tags. The double-precision flag from endRead is carried over to setDoublePrecision on
 * write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetSynergyBranchListReq extends JceStruct {
    public String sBusId = "";
    public String sOrgUniCode = "";

    public GetSynergyBranchListReq() {
    }

    public GetSynergyBranchListReq(String sBusId, String sOrgUniCode) {
        this.sBusId = sBusId;
        this.sOrgUniCode = sOrgUniCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.sBusId = paramJceInputStream.readString(0, false);
        this.sOrgUniCode = paramJceInputStream.readString(1, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Each string is written only when it is non-null, so a null field reaches the reader as a
        // missing optional tag rather than as an empty string.
        if (this.sBusId != null) {
            paramJceOutputStream.write(this.sBusId, 0);
        }

        if (this.sOrgUniCode != null) {
            paramJceOutputStream.write(this.sOrgUniCode, 1);
        }
        paramJceOutputStream.endWrite();
    }
}
