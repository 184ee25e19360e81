/*
 * Request made of three strings at tags 0, 1 and 2, which readFrom decodes and writeTo encodes
 * under the same tags. The double-precision flag returned by endRead is stored on the instance and
 * handed to setDoublePrecision before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotFeatureInfoReq extends JceStruct {
    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";

    public HotFeatureInfoReq() {
    }

    public HotFeatureInfoReq(String sGuid, String sXua, String sUid) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.sGuid = paramJceInputStream.readString(0, false);
        this.sXua = paramJceInputStream.readString(1, false);
        this.sUid = paramJceInputStream.readString(2, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Every field here is a string, so any of them can be left out: a null value is skipped
        // and reads back as a missing optional tag.
        if (this.sGuid != null) {
            paramJceOutputStream.write(this.sGuid, 0);
        }
        if (this.sXua != null) {
            paramJceOutputStream.write(this.sXua, 1);
        }
        if (this.sUid != null) {
            paramJceOutputStream.write(this.sUid, 2);
        }
        paramJceOutputStream.endWrite();
    }
}
