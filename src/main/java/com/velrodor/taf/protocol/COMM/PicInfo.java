/*
 * Picture data sent inside OCRReq at tag 2: the name at tag 0, the int eFileType at tag 1 and the
 * raw bytes vtContent at tag 2. writeTo always writes eFileType but skips a null name or null
 * content. readFrom passes the static one-byte array only as a template, so the stream reads a
 * byte array at tag 2.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PicInfo extends JceStruct {
    public String sPicName = "";

    public int eFileType = 0;

    public byte vtContent[] = null;

    static int cache_eFileType = 0;

    static byte[] cache_vtContent = new byte[1];
    
    // 构造函数
    public PicInfo()
    {
    }

    // Reader接口
    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.sPicName = _is.readString( 0, false);
        this.eFileType = _is.read( this.eFileType, 1, false);
        this.vtContent =  _is.read( cache_vtContent, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    // writer接口
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.sPicName)
        {
            _os.write( this.sPicName, 0);
        }
        _os.write( this.eFileType, 1);
        if (null != this.vtContent)
        {
            _os.write( this.vtContent, 2);
        }
        _os.endWrite();
    }

    public PicInfo(String sPicName, int eFileType, byte[] vtContent)
    {
        this.sPicName = sPicName;
        this.eFileType = eFileType;
        // The array is stored by reference, so changes the caller makes to it later show up in
        // what writeTo sends.
        this.vtContent = vtContent;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
