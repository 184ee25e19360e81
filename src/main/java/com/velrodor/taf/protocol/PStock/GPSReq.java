/*
 * Request struct with six tags: a required access token (0), a required boolean inc (1), then
 * optional version, sXua, sGuid and a nested ClientToken (2 to 5). writeTo writes the two required
 * tags on every call and each optional one only when non-null. readFrom follows the same order and
 * decodes tag 5 with the shared ClientToken prototype, which itself holds a nested Client.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GPSReq extends JceStruct {

	 public String accessToken = "";
	 /**
	  * Defaults to true, so a request built with the no-arg constructor sends inc as true unless
	  * it is changed.
	  */
	 public boolean inc = true;
	 public String version = "";
     public String sXua = "";
	 public String sGuid = "";
	 public ClientToken clientToken = null;
	
	public GPSReq()
	{

	}
	
	@Override
	public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.accessToken = _is.readString(0, true);
        this.inc = _is.read(inc, 1, true);
        this.version = _is.readString(2, false);
        this.sXua = _is.readString(3, false);
        this.sGuid = _is.readString(4, false);
        this.clientToken  = ((ClientToken)_is.read(cache_clientToken, 5, false));
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Carries over the precision flag captured by endRead, so a request decoded and then
        // re-encoded keeps the same setting.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(accessToken, 0);
        _os.write(inc, 1);
        if (null != version)
        {
            _os.write(version, 2);
        }
        if (null != sXua) {
            _os.write(sXua, 3);
        }
        if (null != sGuid) {
        	_os.write(sGuid, 4);
        }
        // Leaving clientToken null, its default, omits tag 5 and the nested Client with it.
        if(null != clientToken)
        {
        	_os.write(clientToken, 5);
        }
        
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
    
    public GPSReq(String accessToken, boolean inc, String version, String sXua, String sGuid, ClientToken clientToken)
    {
        this.accessToken = accessToken;
        this.inc = inc;
        this.version = version;
        this.sXua = sXua;
        this.sGuid = sGuid;
        this.clientToken = clientToken;
    }

    static ClientToken cache_clientToken = new ClientToken();

}
