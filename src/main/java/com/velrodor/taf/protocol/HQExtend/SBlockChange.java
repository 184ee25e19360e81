/*
 * Describes one block change event: market, code, time, type, rise, name, leading stocks, block
 * type, date, a long key and a text, at tags 1 through 11. writeTo emits them in tag order and
 * skips the three strings and the stock array when null, while readFrom reads all eleven as
 * optional. A new field needs a new tag at the same position in both methods.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SBlockChange extends JceStruct
{
	static int cache_eType;
	static StockInfo[] cache_vLeadStocks;
	
	public short shtMarket = 0;
	public String sCode = "";
	public int iTime = 0;
	public int eType = 0;
	public float fRise = 0.0F;
	public String sName = "";
	public StockInfo[] vLeadStocks = null;
	public int iBlockType = 0;
	public int iDate = 0;
	public long lKey = 0L;
	public String sCopywriting = "";

	public SBlockChange()
	{
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		this.shtMarket = _is.read(this.shtMarket, 1, false);
		this.sCode = _is.readString(2, false);
		this.iTime = _is.read(this.iTime, 3, false);
		this.eType = _is.read(this.eType, 4, false);
		this.fRise = _is.read(this.fRise, 5, false);
		this.sName = _is.readString(6, false);
		// cache_vLeadStocks, a one-element StockInfo array built in the static block, is the
		// element template for tag 7.
		this.vLeadStocks = _is.read(cache_vLeadStocks, 7, false);
		this.iBlockType = _is.read(this.iBlockType, 8, false);
		this.iDate = _is.read(this.iDate, 9, false);
		// The key is a long, and the passed default 0L selects the long overload of read.
		this.lKey = _is.read(this.lKey, 10, false);
		this.sCopywriting = _is.readString(11, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.shtMarket, 1);

		// Strings default to empty, but the constructor accepts null, which is why each string is
		// checked before writing.
		if (null != this.sCode) {
			_os.write(this.sCode, 2);
		}
		_os.write(this.iTime, 3);

		_os.write(this.eType, 4);

		_os.write(this.fRise, 5);

		if (null != this.sName) {
			_os.write(this.sName, 6);
		}
		if (null != this.vLeadStocks) {
			_os.write(this.vLeadStocks, 7);
		}
		_os.write(this.iBlockType, 8);

		_os.write(this.iDate, 9);

		_os.write(this.lKey, 10);

		if (null != this.sCopywriting) {
			_os.write(this.sCopywriting, 11);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public SBlockChange(short shtMarket, String sCode, int iTime, int eType, float fRise, String sName, StockInfo[] vLeadStocks, int iBlockType, int iDate, long lKey, String sCopywriting)
	{
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.iTime = iTime;
		this.eType = eType;
		this.fRise = fRise;
		this.sName = sName;
		this.vLeadStocks = vLeadStocks;
		this.iBlockType = iBlockType;
		this.iDate = iDate;
		this.lKey = lKey;
		this.sCopywriting = sCopywriting;
	}

	static
	{
		cache_vLeadStocks = new StockInfo[1];
		cache_vLeadStocks[0] = new StockInfo();
	}
}
