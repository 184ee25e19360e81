/*
 * Bundles three strings, sUserID, sGUID and sUniqueID, as tags 0, 1 and 2, and is nested as a
 * struct field in the account-cancel and unbind-by-mobile requests. All three tags are read with
 * the false flag, and each is written only when non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UniqueStr extends JceStruct
{
    public String sUserID = "";
    public String sGUID = "";
    public String sUniqueID = "";

    public UniqueStr()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.sUserID = jceInputStream.readString(0, false);
        this.sGUID = jceInputStream.readString(1, false);
        this.sUniqueID = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Each string defaults to empty rather than null, so a fresh instance writes all three
        // tags; only an explicit null leaves a tag out.
        if (this.sUserID != null) {
            jceOutputStream.write(this.sUserID, 0);
        }
        if (this.sGUID != null) {
            jceOutputStream.write(this.sGUID, 1);
        }
        if (this.sUniqueID != null) {
            jceOutputStream.write(this.sUniqueID, 2);
        }
        jceOutputStream.endWrite();
    }

    public UniqueStr(String sUserID, String sGUID, String sUniqueID)
    {
        this.sUserID = sUserID;
        this.sGUID = sGUID;
        this.sUniqueID = sUniqueID;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
