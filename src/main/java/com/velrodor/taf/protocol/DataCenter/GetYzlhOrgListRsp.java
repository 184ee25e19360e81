/*
 * Response that pairs a YzlhOrgInfo array at tag 0 with an int iTotal at tag 1. readFrom and
 * writeTo use matching tags, and the static one-element cache_vList gives the stream the element
 * type.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetYzlhOrgListRsp extends JceStruct {

    static YzlhOrgInfo[] cache_vList = new YzlhOrgInfo[1];

    public YzlhOrgInfo[] vList = null;
    public int iTotal = 0;

    static {
        YzlhOrgInfo info = new YzlhOrgInfo();
        cache_vList[0] = info;
    }

    public GetYzlhOrgListRsp() {}

    public GetYzlhOrgListRsp(YzlhOrgInfo[] vList, int iTotal) {
        this.vList = vList;
        this.iTotal = iTotal;
    }

    @Override
    public void display(StringBuilder sb, int level) {}

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        // The shared prototype array is passed only to name the element type, and the result of
        // the read is assigned to vList.
        this.vList = paramJceInputStream.read(cache_vList, 0, false);
        this.iTotal = paramJceInputStream.read(this.iTotal, 1, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // The array is written only when it is non-null, but iTotal is always written, so a
        // response with no entries still carries its total.
        if (this.vList != null) {
            paramJceOutputStream.write(this.vList, 0);
        }
        paramJceOutputStream.write(this.iTotal, 1);
        paramJceOutputStream.endWrite();
    }
}
