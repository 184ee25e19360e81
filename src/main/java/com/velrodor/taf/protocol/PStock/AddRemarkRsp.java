/*
 * Response to adding a remark, holding a required code at tag 0, an optional message at tag 1 and
 * an optional nested Remark at tag 2. writeTo always writes the code and drops a null message or
 * remark. readFrom accepts those gaps because it reads tags 1 and 2 as optional.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 增加备忘录rsp
public final class AddRemarkRsp extends JceStruct
{
	public int code = 0;
	public String message = "";
    /**
     * Stays null on a response built with the no-arg constructor, so no tag 2 is written.
     */
    public Remark remark = null;
  
    public AddRemarkRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.code = _is.read(code, 0, true);
        this.message = _is.readString(1, false);
        // cache_remark is the shared Remark prototype for tag 2, and the value read is cast back
        // to Remark.
        this.remark = ((Remark)_is.read(cache_remark, 2, false));
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(code, 0);
        if (null != message) {
            _os.write(message,1);
        }

        if (null != remark) {
            _os.write(remark, 2);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    public AddRemarkRsp(int code, String message, Remark remark)
    {
        this.code = code;
        this.message = message;
        this.remark = remark;
    }

    static int cache_code;
    static Remark cache_remark = new Remark();
}
