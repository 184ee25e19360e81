/*
 * Request for a user's remarks, paged by offset and size. accessToken and username are required
 * tags 0 and 1. offset, size, xua and guid are optional tags 2 to 5. writeTo always writes the two
 * ints, even when they are 0, and drops xua or guid only when null.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//获取用户下的所有备忘录
public final class GetAllRemarkReq extends JceStruct
{

	 public String accessToken = "";
	 public String username = "";
	 public int offset = 0;
     public int size = 0;
	 public String xua = "";
	 public String guid = "";
	
	public GetAllRemarkReq()
	{

	}
	
	@Override
	public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.accessToken = _is.readString(0, true);
        this.username = _is.readString(1, true);
        // Offset and size are read as optional even though writeTo always sends them.
        this.offset = _is.read(offset, 2, false);
        this.size = _is.read(size, 3, false);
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
        // For example, offset 20 and size 10 put those values under tags 2 and 3; the defaults
        // send 0 and 0.
        _os.write(offset, 2);
        _os.write(size, 3);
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

    public GetAllRemarkReq(String accessToken, String username, int offset, int size, String xua, String guid)
    {
        this.accessToken = accessToken;
        this.username = username;
        this.offset = offset;
        this.size = size;
        this.xua = xua;
        this.guid = guid;
    }
}
