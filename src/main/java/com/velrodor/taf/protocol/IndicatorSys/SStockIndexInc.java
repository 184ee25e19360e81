/*
 * Holds an incremental batch of index data records and converts it to and from the tagged stream:
 * readFrom fills vData from tag 1, and writeTo emits it there only when it is non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 增量同步结构
 *
 */
public final class SStockIndexInc extends JceStruct {

	/**
	 * One-element sample array handed to the reader so it knows to build SIndexDataNew elements.
	 */
	static SIndexDataNew[] cache_vData;

	static {
		cache_vData = new SIndexDataNew[1];
		cache_vData[0] = new SIndexDataNew();
	}

	/**
	 * 索引数据
	 */
	public SIndexDataNew[] vData;

	public SStockIndexInc ()
	{
		this.vData = null;
	}

	public SStockIndexInc(SIndexDataNew[] vData)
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
		this.vData = jis.read(cache_vData, 1, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		SIndexDataNew[] vData = this.vData;
		if (vData != null)
		{
			jos.write(vData, 1);
		}
		jos.endWrite();
	}
}
