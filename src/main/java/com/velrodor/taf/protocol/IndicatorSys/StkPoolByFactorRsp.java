/*
 * Response listing the stock pools found for a factor as StockIndexItem entries, read from and
 * written to tag 0.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 通过因子名称查询对应因子下的所有股池
 *
 */
public final class StkPoolByFactorRsp extends JceStruct {

	/**
	 * Element-type sample for the array read at tag 0.
	 */
	static StockIndexItem[] cache_vData;

	static {
		cache_vData = new StockIndexItem[1];
		cache_vData[0] = new StockIndexItem();
	}
	
	/**
	 * 请求的结果
	 */
	public StockIndexItem[] vData;

	public StkPoolByFactorRsp ()
	{
		this.vData = null;
	}

	public StkPoolByFactorRsp(StockIndexItem[] vData)
	{
		this.vData = vData;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		jis.beginRead();
		this.vData = jis.read(cache_vData, 0, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		StockIndexItem[] vData = this.vData;
		// When vData is null nothing is written, so the reader sees no tag 0 at all; an empty
		// array is still written.
		if (vData != null)
		{
			jos.write(vData, 0);
		}
		jos.endWrite();
	}
}
