/*
 * Carries a token, a Client record, a code and a code ID under tags 0 to 3. Every tag is read with
 * the false flag, and every field is skipped on write when null, so writeTo can emit any subset of
 * the four fields.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UnbindMobileReq extends JceStruct
{
    public String sToken = "";
    public Client stClientInfo = null;
    public String sCode = "";
    public String sCodeID = "";

    public UnbindMobileReq()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.sToken = jceInputStream.readString(0, false);
        // The static cache_stClientInfo, built when the class loads, is passed to read for tag 1,
        // and the result is cast to Client.
        this.stClientInfo = ((Client)jceInputStream.read(cache_stClientInfo, 1, false));
        this.sCode = jceInputStream.readString(2, false);
        this.sCodeID = jceInputStream.readString(3, false);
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
        // sCode and sCodeID are written at tags 2 and 3 in that order; renumbering either here
        // without matching readFrom would swap them on decode.
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 2);
        }
        if (this.sCodeID != null) {
            jceOutputStream.write(this.sCodeID, 3);
        }
        jceOutputStream.endWrite();
    }

    static Client cache_stClientInfo = new Client();

    public UnbindMobileReq(String sToken, Client stClientInfo, String sCode, String sCodeID)
    {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sCode = sCode;
        this.sCodeID = sCodeID;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
