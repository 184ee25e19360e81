/*
 * Describes one remark record as eight tagged fields: identifier and text, the long values
 * createtime and updatetime, a user name, a market id paired with a code, and an int named
 * deleted. readFrom treats every tag from 0 to 7 as optional, and writeTo writes them back in the
 * same tag order.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Remark extends JceStruct
{
    public Remark()
    {
        remarkid = "";
        remarkInfo = "";
        createtime = 0L;
        updatetime = 0L;
        username = "";
        marketid = 0;
        scode = "";
        deleted = 0;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.beginRead();
        remarkid = jceinputstream.readString(0, false);
        remarkInfo = jceinputstream.readString(1, false);
        // Each numeric read passes the field's current value, which selects the long overload for
        // tags 2 and 3 and the int overload for tags 5 and 7.
        createtime = jceinputstream.read(createtime, 2, false);
        updatetime = jceinputstream.read(updatetime, 3, false);
        username = jceinputstream.readString(4, false);
        marketid = jceinputstream.read(marketid, 5, false);
        scode = jceinputstream.readString(6, false);
        deleted = jceinputstream.read(deleted, 7, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        // Numbers are always written and strings only when non-null. After the no-argument
        // constructor all eight tags go out, but a Remark built with a null username writes only
        // tags 0 to 3 and 5 to 7.
        if(remarkid != null)
            jceoutputstream.write(remarkid, 0);
        if(remarkInfo != null)
            jceoutputstream.write(remarkInfo, 1);
        jceoutputstream.write(createtime, 2);
        jceoutputstream.write(updatetime, 3);
        if(username != null)
            jceoutputstream.write(username, 4);
        jceoutputstream.write(marketid, 5);
        if(scode != null)
            jceoutputstream.write(scode, 6);
        jceoutputstream.write(deleted, 7);
        jceoutputstream.endWrite();
    }

    public Remark(String remarkid, String remarkInfo, long createtime, long updatetime, String username, int marketid, 
            String scode, int deleted)
    {
        this.remarkid = remarkid;
        this.remarkInfo = remarkInfo;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.username = username;
        this.marketid = marketid;
        this.scode = scode;
        this.deleted = deleted;
    }

    public long createtime;
    public int deleted;
    public int marketid;
    public String remarkInfo;
    public String remarkid;
    public String scode;
    public long updatetime;
    public String username;
}
