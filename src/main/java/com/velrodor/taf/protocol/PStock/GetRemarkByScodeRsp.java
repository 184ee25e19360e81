/*
 * Reply to a single-scode remark lookup, laid out like AddRemarkRsp: a required code at tag 0, an
 * optional message at 1 and an optional Remark at 2. readFrom decodes tag 2 through the static
 * cache_remark prototype. writeTo skips a null message or remark.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//按 scode 获取备忘录rsp
public final class GetRemarkByScodeRsp extends JceStruct
{
	public int code = 0;
	public String message = "";
    /**
     * Null by default, so encoding a fresh response writes no tag 2.
     */
    public Remark remark = null;
  
    public GetRemarkByScodeRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.code = _is.read(code, 0, true);
        this.message = _is.readString(1, false);
        // The value read with the shared Remark prototype is cast back to Remark.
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

    public GetRemarkByScodeRsp(int code, String message, Remark remark)
    {
        this.code = code;
        this.message = message;
        this.remark = remark;
    }

    static int cache_code;
    static Remark cache_remark = new Remark();
}
