/*
 * Stock OCR payload holding an array of StockInfo at tag 0. OCRRsp decodes it from its tag-3
 * bytes, and encodes it back into them, when eType is 1. A null array writes no tag.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockOCRRsp extends JceStruct {
    public StockInfo vtStks[] = null;

    static StockInfo[] cache_vtStks = new StockInfo[1];

    /**
     * Replaces the declared empty array with one whose only slot holds a StockInfo, giving
     * readFrom an element instance to take the element type from.
     */
    static
    {
        cache_vtStks = new StockInfo[1];
        StockInfo info = new StockInfo();
        cache_vtStks[0] = info;
    }
    // 构造函数
    public StockOCRRsp()
    {
    }

    // Reader接口
    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.vtStks = _is.read(cache_vtStks, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    // writer接口
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vtStks != null)
        {
            _os.write( this.vtStks, 0);
        }
        _os.endWrite();
    }

    public StockOCRRsp(StockInfo[] vtStks)
    {
        this.vtStks = vtStks;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
