/*
 * Request with three strings and a list of category codes, written as JCE tags 0 to 3 and read
 * back from the same tags. Null fields are left out on write, and every tag is optional on read.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * The declared field order is not the tag order, which is sGuid 0, sXua 1, sUid 2 and
 * vCategoryCodeList 3. The constructor follows the tag order, not the declaration order.
 */
public final class TotalWidgetReq extends JceStruct {
    static String[] cache_vCategoryCodeList;
    public String sGuid = "";
    public String sUid = "";
    public String sXua = "";
    public String[] vCategoryCodeList = null;

    public TotalWidgetReq() {
    }

    public TotalWidgetReq(String sGuid, String sXua, String sUid, String[] vCategoryCodeList) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.vCategoryCodeList = vCategoryCodeList;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.sGuid = jceInputStream.readString(0, false);
        this.sXua = jceInputStream.readString(1, false);
        this.sUid = jceInputStream.readString(2, false);
        this.vCategoryCodeList = jceInputStream.readArray(cache_vCategoryCodeList, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        String sGuid = this.sGuid;
        if (sGuid != null) {
            jceOutputStream.writeString(sGuid, 0);
        }
        String sXua = this.sXua;
        if (sXua != null) {
            jceOutputStream.writeString(sXua, 1);
        }
        String sUid = this.sUid;
        if (sUid != null) {
            jceOutputStream.writeString(sUid, 2);
        }
        String[] vCategoryCodeList = this.vCategoryCodeList;
        if (vCategoryCodeList != null) {
            jceOutputStream.writeArray(vCategoryCodeList, 3);
        }
        jceOutputStream.endWrite();
    }

    static {
        // One empty-string element is enough for readArray to know that tag 3 holds strings. The
        // array is built once and shared by every instance.
        String[] strArr = new String[1];
        cache_vCategoryCodeList = strArr;
        strArr[0] = "";
    }
}
