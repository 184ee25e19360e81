/*
 * Request made of a string at tag 0 and a string array at tag 1, which readFrom decodes and
 * writeTo encodes under matching tags. The static block builds cache_vThemeCodeList as a
 * one-element string array that is used only to show the stream that tag 1 holds strings.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeF10ByThemeIdReq extends JceStruct {

    static String[] cache_vThemeCodeList;

    public String sBusId = "";
    public String[] vThemeCodeList = null;

    static {
        cache_vThemeCodeList = new String[1];
        cache_vThemeCodeList[0] = "";
    }

    public GetThemeF10ByThemeIdReq() {
    }

    public GetThemeF10ByThemeIdReq(String sBusId, String[] vThemeCodeList) {
        this.sBusId = sBusId;
        this.vThemeCodeList = vThemeCodeList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.sBusId = paramJceInputStream.readString(0, false);
        this.vThemeCodeList = paramJceInputStream.read(cache_vThemeCodeList, 1, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Both fields are optional on the wire: a null string or array is skipped, and the reader
        // then treats its tag as absent.
        if (this.sBusId != null) {
            paramJceOutputStream.write(this.sBusId, 0);
        }
        if (this.vThemeCodeList != null) {
            paramJceOutputStream.write(this.vThemeCodeList, 1);
        }
        paramJceOutputStream.endWrite();
    }
}
