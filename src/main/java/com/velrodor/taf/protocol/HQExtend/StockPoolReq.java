/*
 * Request with one int type at tag 1, defaulting to 1.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockPoolReq extends JceStruct
{
	static int cache_eType;
	public int eType = 1;

	public StockPoolReq()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		// The current eType is passed to read, so input without tag 1 leaves it unchanged, which
		// is 1 for a new instance.
		this.eType = _is.read(this.eType, 1, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.eType, 1);

		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public StockPoolReq(int eType)
	{
		this.eType = eType;
	}

}
