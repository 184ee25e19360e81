/*
 * Packs four strings, a UniqueStr record and a Client record under tags 0 to 5. Tags 0 to 4 are
 * read with the true flag and written without null checks, while stClientInfo at tag 5 is read
 * with false and written only when non-null. The tag order differs from UnbindMobileReq: here
 * sCodeID is tag 0 and sToken is tag 1.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UnbindUserByMobileReq extends JceStruct
{
    public String sCodeID = "";
    public String sToken = "";
    public String sCode = "";
    public String sThirdPlat = "";
    public UniqueStr sUniqueStr = null;
    public Client stClientInfo = null;

    public UnbindUserByMobileReq()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.sCodeID = jceInputStream.readString(0, true);
        this.sToken = jceInputStream.readString(1, true);
        this.sCode = jceInputStream.readString(2, true);
        this.sThirdPlat = jceInputStream.readString(3, true);
        // cache_sUniqueStr and cache_stClientInfo are static templates created at class load and
        // passed to read for tags 4 and 5; each result is cast back to its field type.
        this.sUniqueStr = ((UniqueStr)jceInputStream.read(cache_sUniqueStr, 4, true));
        this.stClientInfo = ((Client)jceInputStream.read(cache_stClientInfo, 5, false));
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.sCodeID, 0);
        jceOutputStream.write(this.sToken, 1);
        jceOutputStream.write(this.sCode, 2);
        jceOutputStream.write(this.sThirdPlat, 3);
        // sUniqueStr starts as null, so it is non-null only after a constructor argument or
        // readFrom assigns it.
        jceOutputStream.write(this.sUniqueStr, 4);
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 5);
        }
        jceOutputStream.endWrite();
    }

    static UniqueStr cache_sUniqueStr = new UniqueStr();
    static Client cache_stClientInfo = new Client();

    public UnbindUserByMobileReq(String sCodeID, String sToken, String sCode, String sThirdPlat, UniqueStr sUniqueStr, Client stClientInfo)
    {
        this.sCodeID = sCodeID;
        this.sToken = sToken;
        this.sCode = sCode;
        this.sThirdPlat = sThirdPlat;
        this.sUniqueStr = sUniqueStr;
        this.stClientInfo = stClientInfo;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
