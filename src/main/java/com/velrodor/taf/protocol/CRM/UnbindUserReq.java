/*
 * Holds four strings, sThirdPlat, sUnionId, sUserName and sOpenId, as tags 0 to 3. The first three
 * are read with the true flag and written without null checks; sOpenId alone is read with false
 * and written only when non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UnbindUserReq extends JceStruct
{
    public String sThirdPlat = "";
    public String sUnionId = "";
    public String sUserName = "";
    public String sOpenId = "";

    public UnbindUserReq()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.sThirdPlat = jceInputStream.readString(0, true);
        this.sUnionId = jceInputStream.readString(1, true);
        this.sUserName = jceInputStream.readString(2, true);
        // sOpenId is the one field read with the false flag, which matches the null check that
        // guards it on the write side.
        this.sOpenId = jceInputStream.readString(3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.sThirdPlat, 0);
        jceOutputStream.write(this.sUnionId, 1);
        jceOutputStream.write(this.sUserName, 2);
        if (this.sOpenId != null) {
            jceOutputStream.write(this.sOpenId, 3);
        }
        jceOutputStream.endWrite();
    }

    public UnbindUserReq(String sThirdPlat, String sUnionId, String sUserName, String sOpenId)
    {
        this.sThirdPlat = sThirdPlat;
        this.sUnionId = sUnionId;
        this.sUserName = sUserName;
        this.sOpenId = sOpenId;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
