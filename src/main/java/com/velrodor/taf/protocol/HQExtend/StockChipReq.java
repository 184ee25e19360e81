/*
 * Request with a single int at tag 0, read as optional and always written. readFrom and writeTo
 * share the endRead precision value through _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockChipReq extends JceStruct
{
	public int iTest = 0;

	public StockChipReq()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		// Passing the current iTest as the default keeps 0 when tag 0 is absent.
		this.iTest = _is.read(this.iTest, 0, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.iTest, 0);

		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public StockChipReq(int iTest)
	{
		this.iTest = iTest;
	}
}
