/*
 * Carries a token, a Client record and four more strings, sNickName, sSex, sRemark and
 * sInvestPreference, under tags 0 to 5. readFrom reads every tag with the false flag, and writeTo
 * writes each field only when non-null, so each field is written or left out on its own.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateExInfoReq extends JceStruct
{
    public String sToken = "";
    public Client stClientInfo = null;
    public String sNickName = "";
    public String sSex = "";
    public String sRemark = "";
    public String sInvestPreference = "";

    public UpdateExInfoReq()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.sToken = jceInputStream.readString(0, false);
        // The static cache_stClientInfo is handed to read for tag 1, and the result is cast to
        // Client.
        this.stClientInfo = ((Client)jceInputStream.read(cache_stClientInfo, 1, false));
        this.sNickName = jceInputStream.readString(2, false);
        this.sSex = jceInputStream.readString(3, false);
        this.sRemark = jceInputStream.readString(4, false);
        this.sInvestPreference = jceInputStream.readString(5, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        // The value readFrom stored from endRead is applied to the stream before the first field
        // is written.
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 0);
        }
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 1);
        }
        // The four trailing string fields start as empty strings, so a default-constructed object
        // still writes tags 2 to 5; setting one to null leaves its tag out.
        if (this.sNickName != null) {
            jceOutputStream.write(this.sNickName, 2);
        }
        if (this.sSex != null) {
            jceOutputStream.write(this.sSex, 3);
        }
        if (this.sRemark != null) {
            jceOutputStream.write(this.sRemark, 4);
        }
        if (this.sInvestPreference != null) {
            jceOutputStream.write(this.sInvestPreference, 5);
        }
        jceOutputStream.endWrite();
    }

    static Client cache_stClientInfo = new Client();

    public UpdateExInfoReq(String sToken, Client stClientInfo, String sNickName, String sSex, String sRemark, String sInvestPreference)
    {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sNickName = sNickName;
        this.sSex = sSex;
        this.sRemark = sRemark;
        this.sInvestPreference = sInvestPreference;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
