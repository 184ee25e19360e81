/*
 * Response holding a result code, a message and an array of Category values, each of which carries
 * its own nested Widget array. readFrom and writeTo map these to JCE tags 0, 1 and 2, with the
 * code read as required and the other two as optional.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TotalWidgetRsp extends JceStruct {
    static Category[] cache_vCategory;
    public int iRet = 0;
    public String sMsg = "";
    public Category[] vCategory = null;

    public TotalWidgetRsp() {
    }

    public TotalWidgetRsp(int iRet, String sMsg, Category[] vCategory) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vCategory = vCategory;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.iRet = jceInputStream.readInt(this.iRet, 0, true);
        this.sMsg = jceInputStream.readString(1, false);
        // The default Category in cache_vCategory serves as the element template. A missing tag 2
        // is allowed, since the required flag is false.
        this.vCategory = jceInputStream.readArray(cache_vCategory, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // iRet is a primitive, so it has no null check and tag 0 is written on every call,
        // matching the required read of tag 0.
        jceOutputStream.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceOutputStream.writeString(sMsg, 1);
        }
        Category[] vCategory = this.vCategory;
        if (vCategory != null) {
            jceOutputStream.writeArray(vCategory, 2);
        }
        jceOutputStream.endWrite();
    }

    static {
        Category[] categoryArr = new Category[1];
        cache_vCategory = categoryArr;
        categoryArr[0] = new Category();
    }
}
