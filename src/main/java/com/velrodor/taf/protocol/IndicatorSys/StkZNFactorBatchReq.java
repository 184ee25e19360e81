/*
 * Batch request that sends a header, a list of stocks to evaluate and a factor type. readFrom and
 * writeTo walk tags 0, 1 and 2 in the same order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 批量选股因子查询接口
 *
 */
public final class StkZNFactorBatchReq extends JceStruct {

	/**
	 * Shared samples that give the reader the struct type for tag 0 and the element type for the
	 * array at tag 1.
	 */
	static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
	static StockInfo[] cache_vecStk;

	static {
		cache_vecStk = new StockInfo[1];
		cache_vecStk[0] = new StockInfo();
	}

	/**
	 * 固有参数
	 */
	public IndexHeaderInfo stHeader;
	
	/**
	 * 待评价个股集合
	 */
	public StockInfo[] vecStk;
	
	/**
	 * 因子类型
	 */
	public int iIndexType;

	public StkZNFactorBatchReq ()
	{
		this.stHeader = null;
		this.vecStk = null;
		// 360 is the factor type sent when the caller sets none. It is also the value readFrom
		// keeps if tag 2 is missing, since the current field is passed as the fallback.
		this.iIndexType = 360;
	}

	public StkZNFactorBatchReq(IndexHeaderInfo stHeader, StockInfo[] vecStk, int iIndexType)
	{
		this.stHeader = stHeader;
		this.vecStk = vecStk;
		this.iIndexType = iIndexType;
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
		this.vecStk = jis.read(cache_vecStk, 1, false);
		this.iIndexType = jis.read(this.iIndexType, 2, false);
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
		StockInfo[] vecStk = this.vecStk;
		if (vecStk != null)
		{
			jos.write(vecStk, 1);
		}
		jos.write(iIndexType, 2);
		jos.endWrite();
	}
}
