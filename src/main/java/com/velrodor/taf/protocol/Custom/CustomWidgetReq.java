/*
 * Request carrying four string fields, serialised as JCE tags 0 to 3 by writeTo and restored in
 * the same tag order by readFrom. Each field is optional on read and skipped on write when null.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * The order the fields are declared in differs from the wire order: sGuid is tag 0, sXua 1, sUid 2
 * and sWidgets 3. The four-argument constructor takes its arguments in that tag order, so any
 * change to the tags must keep readFrom, writeTo and the constructor in step.
 */
public final class CustomWidgetReq extends JceStruct {
    public String sGuid = "";
    public String sUid = "";
    public String sWidgets = "";
    public String sXua = "";

    public CustomWidgetReq() {
    }

    public CustomWidgetReq(String sGuid, String sXua, String sUid, String sWidgets) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sWidgets = sWidgets;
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
        this.sWidgets = jceInputStream.readString(3, false);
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
        String sWidgets = this.sWidgets;
        if (sWidgets != null) {
            jceOutputStream.writeString(sWidgets, 3);
        }
        jceOutputStream.endWrite();
    }
}
