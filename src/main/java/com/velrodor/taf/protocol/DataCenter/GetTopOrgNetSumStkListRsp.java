/*
 * Response holding a TopOrgNetSumStkInfo array at tag 0, which readFrom decodes and writeTo
 * encodes. cache_vList is a shared one-element array built in the static block that tells the
 * input stream which element type to build.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTopOrgNetSumStkListRsp extends JceStruct {

    static TopOrgNetSumStkInfo[] cache_vList = new TopOrgNetSumStkInfo[1];

    public TopOrgNetSumStkInfo[] vList = null;

    static {
        TopOrgNetSumStkInfo info = new TopOrgNetSumStkInfo();
        cache_vList[0] = info;
    }

    public GetTopOrgNetSumStkListRsp() {}

    public GetTopOrgNetSumStkListRsp(TopOrgNetSumStkInfo[] vList) {
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder sb, int level) {}

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.vList = paramJceInputStream.read(cache_vList, 0, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // A null list is left out, which puts an empty struct on the wire with tag 0 absent.
        if (this.vList != null) {
            paramJceOutputStream.write(this.vList, 0);
        }
        paramJceOutputStream.endWrite();
    }
}
