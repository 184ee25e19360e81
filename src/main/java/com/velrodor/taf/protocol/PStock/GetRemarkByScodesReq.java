/*
 * Request for remarks across several scodes. accessToken is the only required tag (0); the Scode
 * array (1), detail (2) and startTime (3) are optional. writeTo always writes detail and the long
 * startTime but writes scodes only when non-null. readFrom decodes tag 1 with the one-element
 * Scode prototype built in the static block.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//按多个 scode 获取备忘录
public final class GetRemarkByScodesReq extends JceStruct
{
	 public String accessToken = "";
	 public Scode[] scodes = null;
	 public int detail = 0;
	 public long startTime = 0;
	
	public GetRemarkByScodesReq()
	{

	}
	
	@Override
	public void readFrom(JceInputStream _is)
    {
        _is.beginRead();
        this.accessToken = _is.readString(0, true);
        this.scodes = _is.read(cache_scodes, 1, false);
        this.detail = _is.read(detail, 2, false);
        this.startTime = _is.read(startTime, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(accessToken, 0);
        
        // A null scodes leaves out tag 1, while an empty array is not null and is still written.
        if (null != scodes) {
            _os.write(scodes, 1);
        }
        _os.write(detail, 2);
        // startTime is a long written on every call, so its default of 0 goes out when unset.
        _os.write(startTime, 3);
       
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    public GetRemarkByScodesReq(String accessToken, Scode[] scodes, int detail, long startTime)
    {
        this.accessToken = accessToken;
        this.scodes = scodes;
        this.detail = detail;
        this.startTime = startTime;
    }

    static Scode[] cache_scodes = new Scode[1];
    static {
    	cache_scodes[0] = new Scode();
    }
}
