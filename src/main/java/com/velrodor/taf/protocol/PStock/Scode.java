/*
 * Pairs an int market id at tag 0 with a code string at tag 1; readFrom decodes both as optional
 * and writeTo encodes them in the same order.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Scode extends JceStruct
{
    public Scode()
    {
        marketid = 0;
        scode = "";
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.beginRead();
        marketid = jceinputstream.read(marketid, 0, false);
        scode = jceinputstream.readString(1, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        jceoutputstream.write(marketid, 0);
        // marketid is always written, but tag 1 is left out when scode is null, which the
        // two-argument constructor allows.
        if(scode != null)
            jceoutputstream.write(scode, 1);
        jceoutputstream.endWrite();
    }

    public Scode(int marketid, String scode)
    {
        this.marketid = marketid;
        this.scode = scode;
    }

    public int marketid;
    public String scode;
}
