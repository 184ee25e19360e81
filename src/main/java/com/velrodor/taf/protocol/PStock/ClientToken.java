/*
 * Pairs a token string at tag 0 with a nested Client at tag 1. Both are optional on read and
 * written only when non-null. GPSReq carries this struct at its tag 5, and readFrom decodes tag 1
 * through the static Client prototype.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Client 及 token 简化信息
 */
public final class ClientToken extends JceStruct
{

	 public String sToken = "";
	 /**
	  * Null by default, so a ClientToken built with the no-arg constructor writes only tag 0.
	  */
	 public Client stClientInfo = null;
	
	public ClientToken()
	{

	}
	
	@Override
	public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.sToken = _is.readString(0, false);
        this.stClientInfo = ((Client)_is.read(cache_stClientInfo, 1, false));
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sToken) {
            _os.write(this.sToken, 0);
        }
        
        if (null != stClientInfo) {
        	_os.write(stClientInfo, 1);
        }

        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    public ClientToken(String sToken, Client stClientInfo)
    {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
    }
    
    static Client cache_stClientInfo = new Client();
}
