/*
 * Wraps a single string, sContent, at tag 0. OCRRsp builds one from its tag-3 bytes when eType is
 * 0 and turns it back into bytes on write. A null sContent writes no tag at all.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommOCRRsp extends JceStruct {
    public String sContent = "";

    // 构造函数
    public CommOCRRsp()
    {
    }

    // Reader接口
    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.sContent = _is.readString( 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    // writer接口
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sContent != null)
        {
            _os.write( this.sContent, 0);
        }
        _os.endWrite();
    }

    public CommOCRRsp(String sContent)
    {
        // The string is stored as given, including null.
        this.sContent = sContent;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
