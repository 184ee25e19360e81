/*
 * A stock entry with market, code, name and rise at tags 0 to 3, used as the element type of the
 * leading stocks array in SBlockChange.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct
{
	/**
	 * The market is a short despite the i prefix, so the short overloads of read and write handle
	 * tag 0.
	 */
	public short iMarket = 0;
	public String sCode = "";
	public String sName = "";
	public float fRise = 0.0F;

	public StockInfo()
	{
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		this.iMarket = _is.read(this.iMarket, 0, false);
		this.sCode = _is.readString(1, false);
		this.sName = _is.readString(2, false);
		this.fRise = _is.read(this.fRise, 3, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.iMarket, 0);

		// The strings are skipped when null; the market and rise are always written.
		if (null != this.sCode) {
			_os.write(this.sCode, 1);
		}
		if (null != this.sName) {
			_os.write(this.sName, 2);
		}
		_os.write(this.fRise, 3);

		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public StockInfo(short iMarket, String sCode, String sName, float fRise)
	{
		this.iMarket = iMarket;
		this.sCode = sCode;
		this.sName = sName;
		this.fRise = fRise;
	}

}
