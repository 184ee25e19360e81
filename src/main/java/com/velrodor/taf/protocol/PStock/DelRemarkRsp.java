/*
 * Delete result holding a code at tag 0 and a message at tag 1. Like GetRemarkByScodesRsp, and
 * unlike AddRemarkRsp, readFrom treats code as optional. writeTo always writes code and writes msg
 * only when non-null.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 删除备忘录rsp
public final class DelRemarkRsp extends JceStruct
{
	public int code = 0;
	public String msg = "";
  
    public DelRemarkRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.code = _is.read(code, 0, false);
        this.msg = _is.readString(1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Code is an int, so it is written on every call; 0 goes out when it was never set.
        _os.write(code, 0);
        if (null != msg) {
            _os.write(msg,1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    
    public DelRemarkRsp(int code, String msg)
    {
        this.code = code;
        this.msg = msg;
    }

    static int cache_code;
}
