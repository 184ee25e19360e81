/*
 * Request for the remark of one scode in one market. accessToken, username and marketid are
 * required tags 0 to 2. scode, xua and guid are optional tags 3 to 5 and are written only when
 * non-null. Here scode is optional, whereas AddRemarkReq reads it as required at its tag 5.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//按 scode 获取备忘录
public final class GetRemarkByScodeReq extends JceStruct
{
	 public String accessToken = "";
	 public String username = "";
	 public int marketid = 0;
	 public String scode = "";
	 public String xua = "";
	 public String guid = "";
	
	public GetRemarkByScodeReq()
	{

	}
	
	@Override
	public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.accessToken = _is.readString(0, true);
        this.username = _is.readString(1, true);
        // marketid is a required int, so it is always present on the wire.
        this.marketid = _is.read(marketid, 2, true);
        this.scode = _is.readString(3, false);
        this.xua = _is.readString(4, false);
        this.guid = _is.readString(5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(accessToken, 0);
        _os.write(username, 1);
        // The int field's default of 0 is sent when marketid was never set.
        _os.write(marketid, 2);
        
        // A null scode drops tag 3, which readFrom accepts because it reads that tag as optional.
        if (null != scode) {
            _os.write(scode, 3);
        }

        if (null != xua) {
            _os.write(xua, 4);
        }
        if (null != guid) {
        	_os.write(guid, 5);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
    
    public GetRemarkByScodeReq(String accessToken, String username, int marketid,String scode, String xua, String guid)
    {
        this.accessToken = accessToken;
        this.username = username;
        this.marketid = marketid;
        this.scode = scode;
        this.xua = xua;
        this.guid = guid;
    }

}
