/*
 * Request to delete one remark. accessToken and remarkid are required tags 0 and 1, and xua and
 * guid are optional tags 2 and 3. writeTo writes the two required strings unconditionally and
 * skips xua or guid when null. readFrom reads the same tags in the same order, and the constructor
 * takes them in tag order.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//删除备忘录
public final class DelRemarkReq extends JceStruct
{

	public String accessToken = "";
    public String remarkid = "";
    public String xua = "";
    public String guid = "";

    public DelRemarkReq() {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.accessToken = _is.readString(0, true);
        this.remarkid = _is.readString(1, true);
        this.xua = _is.readString(2, false);
        this.guid = _is.readString(3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(this._jce_double_precision_);
        // The two required tags are written with no null check, unlike tags 2 and 3 below.
        _os.write(accessToken, 0);
        _os.write(remarkid, 1);

        if (null != xua) {
            _os.write(xua, 2);
        }

        if (null != guid) {
            _os.write(guid, 3);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    public DelRemarkReq(String accessToken,String remarkid, String xua, String guid)
    {
    	this.accessToken = accessToken;
        this.remarkid = remarkid;
        this.xua = xua;
        this.guid = guid;
    }
}
