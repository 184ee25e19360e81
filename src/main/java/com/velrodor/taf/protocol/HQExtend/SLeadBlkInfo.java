/*
 * Leading-block summary with market, code, name, time, block type, date and type at tags 0 to 6,
 * read and written in that same order.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SLeadBlkInfo extends JceStruct
{
	static int cache_eType;
	
	/**
	 * The market is an int here, while Stock and SBlockChange hold it as a short, so values copied
	 * between them need a cast.
	 */
	public int iMarket = 0;
	public String sCode = "";
	public String sName = "";
	public int iTime = 0;
	public int iBlockType = 0;
	public int iDate = 0;
	public int eType = 0;

	public SLeadBlkInfo()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		// Tag numbering starts at 0 here, unlike SBlockChange, which starts at 1.
		this.iMarket = _is.read(this.iMarket, 0, false);
		this.sCode = _is.readString(1, false);
		this.sName = _is.readString(2, false);
		this.iTime = _is.read(this.iTime, 3, false);
		this.iBlockType = _is.read(this.iBlockType, 4, false);
		this.iDate = _is.read(this.iDate, 5, false);
		this.eType = _is.read(this.eType, 6, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.iMarket, 0);
		// Only the two strings can be null, and they are then omitted; the five int tags are
		// always written.
		if (null != this.sCode) {
			_os.write(this.sCode, 1);
		}
		if (null != this.sName) {
			_os.write(this.sName, 2);
		}
		_os.write(this.iTime, 3);
		_os.write(this.iBlockType, 4);

		_os.write(this.iDate, 5);
		_os.write(this.eType, 6);

		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public SLeadBlkInfo(int iMarket, String sCode, String sName, int iTime, int iBlockType, int iDate, int eType)
	{
		this.iMarket = iMarket;
		this.sCode = sCode;
		this.sName = sName;
		this.iTime = iTime;
		this.iBlockType = iBlockType;
		this.iDate = iDate;
		this.eType = eType;
	}
}
