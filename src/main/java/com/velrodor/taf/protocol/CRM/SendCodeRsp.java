/*
 * Represents a three-field reply, an int result and two strings, encoded as tags 0 to 2; readFrom
 * and writeTo walk the fields in the same tag order, each bracketed by begin and end calls on its
 * stream.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendCodeRsp extends JceStruct
{
    public int iRet = 0;
    public String sMsg = "";
    public String sCodeID = "";

    public SendCodeRsp()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        // The current iRet, 0 on a fresh object, is passed as read's first argument, and all three
        // tags are read with the false flag.
        this.iRet = jceInputStream.read(this.iRet, 0, false);
        this.sMsg = jceInputStream.readString(1, false);
        this.sCodeID = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // iRet is a primitive and is always written; only the strings are skipped when null, so a
        // null sMsg means no write call for tag 1.
        jceOutputStream.write(this.iRet, 0);
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
        if (this.sCodeID != null) {
            jceOutputStream.write(this.sCodeID, 2);
        }
        jceOutputStream.endWrite();
    }

    public SendCodeRsp(int iRet, String sMsg, String sCodeID)
    {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.sCodeID = sCodeID;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
