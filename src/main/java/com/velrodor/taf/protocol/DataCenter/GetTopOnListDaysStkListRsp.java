/*
 * Response carrying one TopOnListDaysStkInfo array at tag 0, which readFrom reads and writeTo
 * writes. The static single-element cache_vList gives the input stream the element type and is
 * shared by all instances.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTopOnListDaysStkListRsp extends JceStruct {

    static TopOnListDaysStkInfo[] cache_vList = new TopOnListDaysStkInfo[1];

    public TopOnListDaysStkInfo[] vList = null;

    static {
        TopOnListDaysStkInfo info = new TopOnListDaysStkInfo();
        cache_vList[0] = info;
    }

    public GetTopOnListDaysStkListRsp() {}

    public GetTopOnListDaysStkListRsp(TopOnListDaysStkInfo[] vList) {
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
        // Only a non-null array is written; otherwise the struct ends with no fields, and tag 0
        // reads back as absent.
        if (this.vList != null) {
            paramJceOutputStream.write(this.vList, 0);
        }
        paramJceOutputStream.endWrite();
    }
}
