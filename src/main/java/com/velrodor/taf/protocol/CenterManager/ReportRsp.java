/*
 * Holds the int iRet at tag 0 and the string sMsg at tag 1, read and written by tag through the
 * JceStruct streams. writeTo always writes iRet but skips a null sMsg.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportRsp extends JceStruct {
    public int iRet = 0;

    public String sMsg = "";

    public ReportRsp()
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Applies again the precision setting that readFrom took from endRead.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.sMsg != null)
        {
            _os.write(this.sMsg, 1);
        }
        _os.endWrite();
    }

    public ReportRsp(int iRet, String sMsg)
    {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
