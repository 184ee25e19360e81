/*
 * Request body for the OCR call: stInfo (a BaseInfo) at tag 0, the int eType at tag 1 and
 * stContent (a PicInfo) at tag 2, which OCRManager puts into the packet under "req". writeTo skips
 * null structs but always writes eType. readFrom decodes each nested struct by passing a static
 * template instance, so the stream knows which type to build, and then casts the result.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OCRReq extends JceStruct {
    public BaseInfo stInfo = null;

    public int eType = 0;

    public PicInfo stContent = null;

    // 构造函数
    public OCRReq()
    {
    }

    // Reader接口
    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.stInfo = (BaseInfo) _is.read(cache_stInfo, 0, false);
        this.eType = _is.read( this.eType, 1, false);
        this.stContent = (PicInfo) _is.read(cache_stContent, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    // writer接口
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stInfo != null)
        {
            _os.write( this.stInfo, 0);
        }
        _os.write( this.eType, 1);
        if (this.stContent != null)
        {
            _os.write( this.stContent, 2);
        }
        _os.endWrite();
    }

    public OCRReq(BaseInfo stInfo, int eType, PicInfo stContent)
    {
        this.stInfo = stInfo;
        this.eType = eType;
        this.stContent = stContent;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * These templates are shared by all OCRReq objects. readFrom uses them only to tell the stream
     * what type to decode at tags 0 and 2.
     */
    static BaseInfo cache_stInfo = new BaseInfo();

    static int cache_eType = 0;

    static PicInfo cache_stContent = new PicInfo();
}
