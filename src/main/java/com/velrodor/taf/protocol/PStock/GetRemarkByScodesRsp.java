/*
 * Reply to a multi-scode lookup, holding code, msg, a Remark array and a long time at tags 0 to 3,
 * all read as optional. writeTo writes code and time unconditionally and writes msg and remarks
 * only when non-null. readFrom passes the static one-element Remark array as the prototype for tag
 * 2.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetRemarkByScodesRsp extends JceStruct
{
	public int code = 0;
	public String msg = "";
    public Remark[] remarks = null;
    /**
     * Defaults to 0, and that value is written when unset because tag 3 has no null check.
     */
    public long time = 0;
  
    public GetRemarkByScodesRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.code = _is.read(code, 0, false);
        this.msg = _is.readString(1, false);
        // cache_remarks is the Remark[] prototype for tag 2, prepared in the static block below.
        this.remarks = _is.read(cache_remarks, 2, false);
        this.time = _is.read(time, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(code, 0);
        if (null != msg) {
            _os.write(msg,1);
        }

        if (null != remarks) {
            _os.write(remarks, 2);
        }
        _os.write(time, 3);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    public GetRemarkByScodesRsp(int code, String msg, Remark[] remarks, long time)
    {
        this.code = code;
        this.msg = msg;
        this.remarks = remarks;
        this.time = time;
    }

    static int cache_code;
    static Remark[] cache_remarks = new Remark[1];
    static {
    	cache_remarks[0] = new Remark();
    }
}
