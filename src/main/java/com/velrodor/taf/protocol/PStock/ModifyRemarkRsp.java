/*
 * Holds an int result code at tag 0 and a message string at tag 1; readFrom decodes both as
 * optional and writeTo encodes them in that order.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyRemarkRsp extends JceStruct
{
    public ModifyRemarkRsp()
    {
        code = 0;
        msg = "";
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.beginRead();
        // The current value of code, 0 after the no-argument constructor, is passed in, and being
        // an int it selects the int overload of read.
        code = jceinputstream.read(code, 0, false);
        msg = jceinputstream.readString(1, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        jceoutputstream.write(code, 0);
        if(msg != null)
            jceoutputstream.write(msg, 1);
        jceoutputstream.endWrite();
    }

    public ModifyRemarkRsp(int code, String msg)
    {
        this.code = code;
        this.msg = msg;
    }

    public int code;
    public String msg;

    static
    {
        cache_code = 0;
    }

    static int cache_code;
}
