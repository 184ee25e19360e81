/*
 * Identifies a stock by market id, code, name and quote timestamp, serialized under tags 1 to 4
 * with the same tag order in readFrom and writeTo.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股信息
 *
 */
public final class StockInfo extends JceStruct {

	/**
	 * 市场ID
	 */
	public short shtSetcode ;

	/**
	 * 代码
	 */
	public String sCode;
	
	/**
	 * 名称
	 */
	public String sName;
	
	/**
	 * 行情时间戳
	 */
	public long tHqTimeStamp;

	public StockInfo ()
	{
		this.shtSetcode = 0;
		// Code and name start as empty strings rather than null, so a default-built instance
		// writes all four tags.
		this.sCode = "";
		this.sName = "";
		this.tHqTimeStamp = 0;
	}

	public StockInfo(short shtSetcode, String sCode, String sName, long tHqTimeStamp)
	{
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
		this.sName = sName;
		this.tHqTimeStamp = tHqTimeStamp;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		jis.beginRead();
		this.shtSetcode = jis.read(this.shtSetcode, 1, false);
		// Strings are read by tag alone, with no sample or fallback value passed.
		this.sCode = jis.read(2, false);
		this.sName = jis.read(3, false);
		this.tHqTimeStamp = jis.read(this.tHqTimeStamp, 4, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		jos.write(this.shtSetcode, 1);
		String sCode = this.sCode;
		if (sCode != null)
		{
			jos.write(sCode, 2);
		}
		String sName = this.sName;
		if (sName != null)
		{
			jos.write(sName, 3);
		}
		// The timestamp is written as a long, and readFrom passes a long fallback so that the same
		// width is read back at tag 4.
		jos.write(this.tHqTimeStamp, 4);
		jos.endWrite();
	}
}
