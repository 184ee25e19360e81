/*
 * Carries a request to change a remark as five string fields under tags 0 to 4, with readFrom
 * decoding them from a JceInputStream and writeTo encoding them in the same tag order. The
 * no-argument constructor starts every field as an empty string, while the five-argument
 * constructor stores whatever it is given, including null.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyRemarkReq extends JceStruct
{
    public ModifyRemarkReq()
    {
        accessToken = "";
        remarkid = "";
        remarkInfo = "";
        xua = "";
        guid = "";
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.beginRead();
        // Tags 0 to 2 are read with true and tags 3 and 4 with false. This matches writeTo, which
        // always writes the first three tags but skips the last two when they are null.
        accessToken = jceinputstream.readString(0, true);
        remarkid = jceinputstream.readString(1, true);
        remarkInfo = jceinputstream.readString(2, true);
        xua = jceinputstream.readString(3, false);
        guid = jceinputstream.readString(4, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        jceoutputstream.write(accessToken, 0);
        jceoutputstream.write(remarkid, 1);
        jceoutputstream.write(remarkInfo, 2);
        if(xua != null)
            jceoutputstream.write(xua, 3);
        if(guid != null)
            jceoutputstream.write(guid, 4);
        jceoutputstream.endWrite();
    }

    public ModifyRemarkReq(String accessToken, String remarkid, String remarkInfo, String xua, String guid)
    {
        this.accessToken = accessToken;
        this.remarkid = remarkid;
        this.remarkInfo = remarkInfo;
        this.xua = xua;
        this.guid = guid;
    }

    public String accessToken;
    public String guid;
    public String remarkInfo;
    public String remarkid;
    public String xua;
}
