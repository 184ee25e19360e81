/*
 * One latest-data record: type, anomaly type, a nested StockHq quote, a date and a time, at tags 1
 * to 5 in that order on both read and write.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LatestData extends JceStruct
{
	static StockHq cache_hq;
	static int cache_eAnomalyType;
	
	public int iType = 0;
	public int eAnomalyType = 0;
	public StockHq hq = null;
	public int iDate = 0;
	public int iTime = 0;

	public LatestData()
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		this.iType = _is.read(this.iType, 1, false);
		this.eAnomalyType = _is.read(this.eAnomalyType, 2, false);
		// cache_hq serves only as the type template for tag 3, and the field is set to whatever
		// the stream returns.
		this.hq = ((StockHq)_is.read(cache_hq, 3, false));
		this.iDate = _is.read(this.iDate, 4, false);
		this.iTime = _is.read(this.iTime, 5, false);
		
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.iType, 1);
		_os.write(this.eAnomalyType, 2);

		// Only the nested quote may be null; the ints are always written, so their tags are
		// present in any output.
		if (null != this.hq) {
			_os.write(this.hq, 3);
		}
		_os.write(this.iDate, 4);
		_os.write(this.iTime, 5);

		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	public LatestData(int iType, int eAnomalyType, StockHq hq, int iDate, int iTime)
	{
		this.iType = iType;
		this.eAnomalyType = eAnomalyType;
		this.hq = hq;
		this.iDate = iDate;
		this.iTime = iTime;
	}

	static
	{
		cache_hq = new StockHq();

		cache_eAnomalyType = 0;
	}
}
