/*
 * Carries three strings, sGuid, sXua and sImei, through the tagged binary streams of JceStruct,
 * and OCRReq nests it at tag 0. readFrom takes the fields from tags 0, 1 and 2, and writeTo writes
 * them under the same tags. writeTo skips any field that is null, so both methods must keep the
 * same tag numbers.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BaseInfo extends JceStruct {
    public String sGuid = "";

    public String sXua = "";

    public String sImei = "";

    // 构造函数
    public BaseInfo()
    {
    }

    // Reader接口
    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.sGuid = _is.readString( 0, false);
        this.sXua = _is.readString( 1, false);
        this.sImei = _is.readString( 2, false);
        // The value endRead returns is kept and handed back to the output stream in writeTo, so a
        // decoded struct is encoded again with the same precision setting.
        _jce_double_precision_ = _is.endRead();
    }

    // writer接口
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sGuid != null)
        {
            _os.write( this.sGuid, 0);
        }
        if (this.sXua != null)
        {
            _os.write( this.sXua, 1);
        }
        if (this.sImei != null)
        {
            _os.write( this.sImei, 2);
        }
        _os.endWrite();
    }

    public BaseInfo(String sGuid, String sXua, String sImei)
    {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sImei = sImei;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
