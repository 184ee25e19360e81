/*
 * Encodes a user name and an IP string as tags 0 and 1. readFrom reads both with the true flag and
 * writeTo writes both without null checks, with beginRead/endRead and setDoublePrecision/endWrite
 * around each pass.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SubmitUserAccountCancelReq extends JceStruct
{
    public String sUserName = "";
    public String sIp = "";

    public SubmitUserAccountCancelReq()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.sUserName = jceInputStream.readString(0, true);
        this.sIp = jceInputStream.readString(1, true);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Writes go in tag order, 0 then 1, the same order in which readFrom consumes them.
        jceOutputStream.write(this.sUserName, 0);
        jceOutputStream.write(this.sIp, 1);
        jceOutputStream.endWrite();
    }

    public SubmitUserAccountCancelReq(String sUserName, String sIp)
    {
        this.sUserName = sUserName;
        this.sIp = sIp;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
