/*
 * Holds an int result and the string retMsg as tags 0 and 1. readFrom reads both with the true
 * flag and writeTo writes both on every call, so the two methods must agree on those two tags.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UPCommonRsp extends JceStruct
{
    public int iRet = 0;
    public String retMsg = "";

    public UPCommonRsp()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.iRet = jceInputStream.read(this.iRet, 0, true);
        this.retMsg = jceInputStream.readString(1, true);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        // retMsg has a different name from the sMsg field of the other replies but sits at the
        // same tag 1.
        jceOutputStream.write(this.retMsg, 1);
        jceOutputStream.endWrite();
    }

    public UPCommonRsp(int iRet, String retMsg)
    {
        this.iRet = iRet;
        this.retMsg = retMsg;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
