/*
 * Holds a token string and a Client record and moves them into or out of a tagged stream: readFrom
 * fills sToken from tag 0 and stClientInfo from tag 1, while writeTo emits each non-null field
 * under the same tag.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendCodeByTokenReq extends JceStruct
{
    public String sToken = "";
    public Client stClientInfo = null;

    public SendCodeByTokenReq()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.sToken = jceInputStream.readString(0, false);
        this.stClientInfo = ((Client)jceInputStream.read(cache_stClientInfo, 1, false));
        // The value endRead returns is kept in the inherited precision field and given back to
        // setDoublePrecision in writeTo, so a decoded object re-encodes with the same setting.
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 0);
        }
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 1);
        }
        jceOutputStream.endWrite();
    }

    static Client cache_stClientInfo = new Client();

    public SendCodeByTokenReq(String sToken, Client stClientInfo)
    {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
