/*
 * Identifies a security by market, code and name at tags 1, 2 and 3; StockHq nests it at its own
 * tag 1.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Stock extends JceStruct
{
	public short shtMarket = 0;
	public String sCode = "";
	public String sName = "";

	public Stock()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		this.shtMarket = _is.read(this.shtMarket, 1, false);
		this.sCode = _is.readString(2, false);
		this.sName = _is.readString(3, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.shtMarket, 1);

		// Code and name are written only when non-null, so a Stock built with nulls still encodes,
		// carrying just the market.
		if (null != this.sCode) {
			_os.write(this.sCode, 2);
		}
		if (null != this.sName) {
			_os.write(this.sName, 3);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public Stock(short shtMarket, String sCode, String sName)
	{
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.sName = sName;
	}

}
