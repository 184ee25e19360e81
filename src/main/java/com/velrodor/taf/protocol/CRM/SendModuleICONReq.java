/*
 * Packs two ints, iFlag at tag 0 and iType at tag 1, into a tagged struct; readFrom passes each
 * field's current value to read, and writeTo writes both on every call because primitives cannot
 * be null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendModuleICONReq extends JceStruct
{
    public int iFlag = 0;
    public int iType = 0;

    public SendModuleICONReq()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.iFlag = jceInputStream.read(this.iFlag, 0, false);
        this.iType = jceInputStream.read(this.iType, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // These tags must match the tags in readFrom; swapping 0 and 1 on one side would put the
        // flag into iType on decode.
        jceOutputStream.write(this.iFlag, 0);
        jceOutputStream.write(this.iType, 1);
        jceOutputStream.endWrite();
    }

    public SendModuleICONReq(int iFlag, int iType)
    {
        this.iFlag = iFlag;
        this.iType = iType;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
