/*
 * One stock entry: the int iMartType at tag 0 and the strings sStkCode and sStkName at tags 1 and
 * 2. StockOCRRsp holds an array of these, and its static template array contains one empty
 * StockInfo so the stream can build elements of this type. writeTo always writes iMartType and
 * skips null strings.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
    public int iMartType = 0;

    public String sStkCode = "";

    public String sStkName = "";

    // 构造函数
    public StockInfo()
    {
    }

    // Reader接口
    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.iMartType = _is.read( this.iMartType, 0, false);
        this.sStkCode = _is.readString( 1, false);
        this.sStkName = _is.readString( 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    // writer接口
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write( this.iMartType, 0);
        if (this.sStkCode != null)
        {
            _os.write( this.sStkCode, 1);
        }
        if (this.sStkName != null)
        {
            _os.write( this.sStkName, 2);
        }
        _os.endWrite();
    }

    /**
     * The arguments follow tag order 0, 1, 2.
     */
    public StockInfo(int iMartType, String sStkCode, String sStkName)
    {
        this.iMartType = iMartType;
        this.sStkCode = sStkCode;
        this.sStkName = sStkName;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
