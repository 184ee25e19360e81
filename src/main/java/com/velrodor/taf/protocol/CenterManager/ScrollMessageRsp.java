/*
 * Response holding the int ret at tag 0 and an array of ScrollMessageData at tag 1. writeTo always
 * writes ret and skips a null array. readFrom decodes the array with a static one-element template
 * whose slot holds an empty ScrollMessageData.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ScrollMessageRsp extends JceStruct {
    public int ret = 0;

    public ScrollMessageData[] vScrollMessageData = null;

    public ScrollMessageRsp()
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.ret = _is.read( this.ret, 0, false);
        this.vScrollMessageData = _is.read(cache_vScrollMessageData, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write( this.ret, 0);
        if (this.vScrollMessageData != null)
        {
            _os.write( this.vScrollMessageData, 1);
        }
        _os.endWrite();
    }

    public ScrollMessageRsp(int ret, ScrollMessageData[] vScrollMessageData)
    {
        this.ret = ret;
        this.vScrollMessageData = vScrollMessageData;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    static int cache_ret;

    static ScrollMessageData[] cache_vScrollMessageData;
    /**
     * The template needs a real element in slot 0 so the stream can take the element type from it
     * when decoding tag 1.
     */
    static
    {
        cache_vScrollMessageData = new ScrollMessageData[1];
        ScrollMessageData data = new ScrollMessageData();
        cache_vScrollMessageData[0] = data;
    }
}
