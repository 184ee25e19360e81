/*
 * Reply carrying a code, a message, an array of Remark and a total count at tags 0 to 3, with only
 * code read as required. writeTo writes code and total every time but writes message and list only
 * when non-null. A null list therefore arrives as an absent tag 2 instead of an empty array.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//获取用户下的所有备忘录
public final class GetAllRemarkRsp extends JceStruct
{
	public int code = 0;
	public String message = "";
    public Remark [] list = null;
    public int total = 0;
  
    public GetAllRemarkRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.code = _is.read(code, 0, true);
        this.message = _is.readString(1, false);
        // cache_list is passed as the Remark[] prototype for tag 2.
        this.list = _is.read(cache_list, 2, false);
        this.total = _is.read(total, 3, false);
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

        if (null != list) {
            _os.write(list, 2);
        }
        _os.write(total, 3);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    public GetAllRemarkRsp(int code, String message, Remark [] list, int total)
    {
        this.code = code;
        this.message = message;
        this.list = list;
        this.total = total;
    }

    static int cache_code;
    /**
     * One-element Remark array, filled in the static block below before any read uses it.
     */
    static Remark[] cache_list = new Remark[1];
    static {
        cache_list[0] = new Remark();
    }
}
