/*
 * Holds a user id and a platform number and moves them through the tagged stream, tag 1 for the id
 * and tag 2 for the platform.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserMsgKey extends JceStruct
{
	static int cache_ePlatform;
	public String sUid = "";
	public int ePlatform = 0;

	public HUserMsgKey()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		// Unlike the platform field, the id is read with the flag set to true, marking tag 1 as
		// one the stream must find.
		this.sUid = _is.readString(1, true);
		this.ePlatform = _is.read(this.ePlatform, 2, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.sUid, 1);
		_os.write(this.ePlatform, 2);

		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public HUserMsgKey(String sUid, int ePlatform)
	{
		this.sUid = sUid;
		this.ePlatform = ePlatform;
	}
}
