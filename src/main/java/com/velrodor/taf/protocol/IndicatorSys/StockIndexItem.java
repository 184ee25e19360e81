/*
 * One segment of per-stock factor data: a start date at tag 1 and an opaque byte payload at tag 2,
 * whose layout is not interpreted here.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股因子数据段
 *
 */
public final class StockIndexItem extends JceStruct {

	/**
	 * One-byte sample that tells the reader tag 2 holds a byte array.
	 */
	static byte[] cache_data;

	static {
		cache_data = new byte[1];
		cache_data[0] = 0;
	}
	
	/**
	 * 开始日期
	 */
	public int iDate;

	/**
	 * 因子数据
	 */
	public byte[] data;

	public StockIndexItem ()
	{
		this.iDate = 0;
		this.data = null;
	}

	public StockIndexItem(int iDate, byte[] data)
	{
		this.iDate = iDate;
		this.data = data;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
		
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		jis.beginRead();
		this.iDate = jis.read(this.iDate, 1, false);
		this.data = jis.read(cache_data, 2, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		jos.write(this.iDate, 1);
		byte[] data = this.data;
		// A null payload is omitted, while iDate is always written and defaults to 0.
		if (data != null)
		{
			jos.write(data, 2);
		}
		jos.endWrite();
	}
}
