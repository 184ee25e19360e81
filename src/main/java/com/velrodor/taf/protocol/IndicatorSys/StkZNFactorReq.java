/*
 * Request asking for the factor results of a single stock, with the header at tag 0 and the stock
 * at tag 1. Each is written only when it is non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 选股因子查询接口
 *
 */
public final class StkZNFactorReq extends JceStruct {

	/**
	 * Type samples for the two struct fields read by readFrom.
	 */
	static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
	static StockInfo cache_stk = new StockInfo();

	/**
	 * 固有参数
	 */
	public IndexHeaderInfo stHeader;
	
	/**
	 * 待评价个股
	 */
	public StockInfo stk;

	public StkZNFactorReq ()
	{
		this.stHeader = null;
		this.stk = null;
	}

	public StkZNFactorReq(IndexHeaderInfo stHeader, StockInfo stk)
	{
		this.stHeader = stHeader;
		this.stk = stk;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		jis.beginRead();
		this.stHeader = (IndexHeaderInfo) jis.read(cache_stHeader, 0, false);
		// Tag 1 here must match the tag writeTo uses for stk, or the stock will not be found when
		// read back.
		this.stk = (StockInfo) jis.read(cache_stk, 1, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		IndexHeaderInfo stHeader = this.stHeader;
		if (stHeader != null)
		{
			jos.write(stHeader, 0);
		}
		StockInfo stk = this.stk;
		if (stk != null)
		{
			jos.write(stk, 1);
		}
		jos.endWrite();
	}
}
