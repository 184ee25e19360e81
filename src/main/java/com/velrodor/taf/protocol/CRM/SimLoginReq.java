/*
 * Groups six fields for one request, mixing strings, two ints and two nested structs, and maps
 * them to tags 0 through 5. readFrom reads every tag with the false flag. writeTo always writes
 * the two ints and writes the four object fields only when non-null, all under the same tags
 * readFrom uses.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SimLoginReq extends JceStruct
{
    public String sAccessToken = "";
    public ClientInfo stClient = null;
    public int stClientType = 0;
    public int iRegChannel = 0;
    public String sEnPassWord = "";
    public RegClientInfo sRegClient = null;

    public SimLoginReq()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.sAccessToken = jceInputStream.readString(0, false);
        // cache_stClient and cache_sRegClient are static templates created at class load; each
        // read result is cast to the matching field type, ClientInfo for tag 1 and RegClientInfo
        // for tag 5.
        this.stClient = ((ClientInfo)jceInputStream.read(cache_stClient, 1, false));
        // stClientType is an int, so, like iRegChannel, it is read by passing its current value to
        // read rather than through a template object.
        this.stClientType = jceInputStream.read(this.stClientType, 2, false);
        this.iRegChannel = jceInputStream.read(this.iRegChannel, 3, false);
        this.sEnPassWord = jceInputStream.readString(4, false);
        this.sRegClient = ((RegClientInfo)jceInputStream.read(cache_sRegClient, 5, false));
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sAccessToken != null) {
            jceOutputStream.write(this.sAccessToken, 0);
        }
        if (this.stClient != null) {
            jceOutputStream.write(this.stClient, 1);
        }
        // Both ints are written without any check, so write is called for them even when they hold
        // 0.
        jceOutputStream.write(this.stClientType, 2);
        jceOutputStream.write(this.iRegChannel, 3);
        if (this.sEnPassWord != null) {
            jceOutputStream.write(this.sEnPassWord, 4);
        }
        if (this.sRegClient != null) {
            jceOutputStream.write(this.sRegClient, 5);
        }
        jceOutputStream.endWrite();
    }

    static ClientInfo cache_stClient = new ClientInfo();
    static int cache_stClientType = 0;
    static RegClientInfo cache_sRegClient = new RegClientInfo();

    public SimLoginReq(String sAccessToken, ClientInfo stClient, int stClientType, int iRegChannel, String sEnPassWord, RegClientInfo sRegClient)
    {
        this.sAccessToken = sAccessToken;
        this.stClient = stClient;
        this.stClientType = stClientType;
        this.iRegChannel = iRegChannel;
        this.sEnPassWord = sEnPassWord;
        this.sRegClient = sRegClient;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
