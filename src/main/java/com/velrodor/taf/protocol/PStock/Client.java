/*
 * Client description with four optional string tags, 0 to 3: sXUA, sIMEI, sGUID and sClientIP.
 * Each field is read as optional and written only when non-null, so any subset can travel. A
 * struct with every field null writes no tags. ClientToken nests this struct at its own tag 1.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//客户端信息
public final class Client extends JceStruct
{

	 /**
	  * Fields start as empty strings, which are still written; only null removes a tag.
	  */
	 public String sXUA = "";
	 public String sIMEI = "";
     public String sGUID = "";
	 public String sClientIP = "";
	
	public Client()
	{

	}
	
	@Override
	public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.sXUA = _is.readString(0, false);
        this.sIMEI = _is.readString(1, false);
        this.sGUID = _is.readString(2, false);
        this.sClientIP = _is.readString(3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != sXUA) {
            _os.write(sXUA, 0);
        }
        
        if (null != sIMEI) {
        	_os.write(sIMEI, 1);
        }
        
        if (null != sGUID) {
            _os.write(sGUID, 2);
        }
        
        if (null != sClientIP) {
            _os.write(sClientIP, 3);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    public Client(String sXUA, String sIMEI, String sGUID, String sClientIP)
    {
        this.sXUA = sXUA;
        this.sIMEI = sIMEI;
        this.sGUID = sGUID;
        this.sClientIP = sClientIP;
    }
}
