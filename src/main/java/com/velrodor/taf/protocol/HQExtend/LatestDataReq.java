/*
 * Request naming a type and how many items are wanted, as tags 1 and 2.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LatestDataReq extends JceStruct
{
	static int cache_eType;
	/**
	 * A new instance starts with eType 1 and iWantNum 3. These values are passed as defaults to
	 * read, so a missing tag keeps them.
	 */
	public int eType = 1;
	public int iWantNum = 3;

	public LatestDataReq()
	{
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		this.eType = _is.read(this.eType, 1, false);
		this.iWantNum = _is.read(this.iWantNum, 2, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.eType, 1);
		_os.write(this.iWantNum, 2);

		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public LatestDataReq(int eType, int iWantNum)
	{
		this.eType = eType;
		this.iWantNum = iWantNum;
	}

}
