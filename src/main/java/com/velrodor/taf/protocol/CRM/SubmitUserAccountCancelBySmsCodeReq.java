/*
 * Carries five strings, a UniqueStr record and a Client record under tags 0 to 6. The first six
 * tags are read with the true flag and written with no null checks. Only stClientInfo at tag 6 is
 * read with false and skipped on write when null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SubmitUserAccountCancelBySmsCodeReq extends JceStruct
{
    public String sUserName = "";
    public String sIp = "";
    public String sCodeID = "";
    public String sToken = "";
    public String sCode = "";
    public UniqueStr sUniqueStr = null;
    public Client stClientInfo = null;

    public SubmitUserAccountCancelBySmsCodeReq()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.sUserName = jceInputStream.readString(0, true);
        this.sIp = jceInputStream.readString(1, true);
        this.sCodeID = jceInputStream.readString(2, true);
        this.sToken = jceInputStream.readString(3, true);
        this.sCode = jceInputStream.readString(4, true);
        // Two static templates back the struct reads, cache_sUniqueStr for tag 5 and
        // cache_stClientInfo for tag 6, and each result is cast to its field type after read.
        this.sUniqueStr = ((UniqueStr)jceInputStream.read(cache_sUniqueStr, 5, true));
        this.stClientInfo = ((Client)jceInputStream.read(cache_stClientInfo, 6, false));
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.sUserName, 0);
        jceOutputStream.write(this.sIp, 1);
        jceOutputStream.write(this.sCodeID, 2);
        jceOutputStream.write(this.sToken, 3);
        jceOutputStream.write(this.sCode, 4);
        // sUniqueStr starts as null in its declaration, unlike the strings, which start empty. It
        // becomes non-null only once assigned, for example by the seven-argument constructor or by
        // readFrom.
        jceOutputStream.write(this.sUniqueStr, 5);
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 6);
        }
        jceOutputStream.endWrite();
    }

    static UniqueStr cache_sUniqueStr = new UniqueStr();
    static Client cache_stClientInfo = new Client();

    public SubmitUserAccountCancelBySmsCodeReq(String sUserName, String sIp, String sCodeID, String sToken, String sCode, UniqueStr sUniqueStr, Client stClientInfo)
    {
        this.sUserName = sUserName;
        this.sIp = sIp;
        this.sCodeID = sCodeID;
        this.sToken = sToken;
        this.sCode = sCode;
        this.sUniqueStr = sUniqueStr;
        this.stClientInfo = stClientInfo;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
