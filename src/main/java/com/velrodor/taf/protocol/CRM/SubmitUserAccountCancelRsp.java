/*
 * Maps an int result and a message string to tags 0 and 1, reading both with the true flag and
 * writing both on every call.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SubmitUserAccountCancelRsp extends JceStruct
{
    public int iRet = 0;
    public String sMsg = "";

    public SubmitUserAccountCancelRsp()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        // The field's current value, 0 for a fresh object, is the first argument to read, and the
        // returned int overwrites it.
        this.iRet = jceInputStream.read(this.iRet, 0, true);
        this.sMsg = jceInputStream.readString(1, true);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        // Precision is set on the output stream before any field is written, using the value the
        // last readFrom stored from endRead.
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        jceOutputStream.write(this.sMsg, 1);
        jceOutputStream.endWrite();
    }

    static int cache_iRet = 0;

    public SubmitUserAccountCancelRsp(int iRet, String sMsg)
    {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
