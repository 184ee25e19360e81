/*
 * Decodes and encodes a reply made of an int, a message string and an array of ModuleICON records
 * under tags 0, 1 and 2. The int and the string are read with the true flag and written without
 * null checks, while the array is read with false and written only when non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendModuleICONRsp extends JceStruct
{
    public int iRet = 0;
    public String sMsg = "";
    public ModuleICON[] stModuleICONs = null;

    public SendModuleICONRsp()
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.beginRead();
        this.iRet = jceInputStream.read(this.iRet, 0, true);
        this.sMsg = jceInputStream.readString(1, true);
        this.stModuleICONs = jceInputStream.read(cache_stModuleICONs, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        jceOutputStream.write(this.sMsg, 1);
        if (this.stModuleICONs != null) {
            jceOutputStream.write(this.stModuleICONs, 2);
        }
        jceOutputStream.endWrite();
    }

    /**
     * This one-element template array is what read receives for tag 2; the static block below
     * fills its single slot at class load, before any readFrom can run.
     */
    static ModuleICON[] cache_stModuleICONs = new ModuleICON[1];

    static
    {
        cache_stModuleICONs[0] = new ModuleICON();
    }

    public SendModuleICONRsp(int iRet, String sMsg, ModuleICON[] stModuleICONs)
    {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stModuleICONs = stModuleICONs;
    }

    @Override
    public void display(StringBuilder builder, int i)
    {
    }
}
