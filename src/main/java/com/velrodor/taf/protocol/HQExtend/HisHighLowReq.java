/*
 * Request with two int fields written as tags 1 and 2. Both are optional on read, so a missing tag
 * leaves the value passed in, which is the field's current value.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HisHighLowReq extends JceStruct
{
	static int cache_eAnomalyType;
	public int iType = 0;
	public int eAnomalyType = 0;
	
	public HisHighLowReq()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		this.iType = _is.read(this.iType, 1, false);
		this.eAnomalyType = _is.read(this.eAnomalyType, 2, false);
		
		// Storing the endRead result lets writeTo pass the same precision setting back to the
		// output stream.
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.iType, 1);
		_os.write(this.eAnomalyType, 2);

		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public HisHighLowReq(int iType, int eAnomalyType)
	{
		this.iType = iType;
		this.eAnomalyType = eAnomalyType;
	}

}
