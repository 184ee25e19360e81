/*
 * Preview response carrying a business type, a factor id and a byte payload of previewed stock
 * data under tags 1 to 3. The payload is not parsed here.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股池预览数据
 *
 */
public final class StockPoolPreviewRsp extends JceStruct {

	static int cache_eBusType;
	/**
	 * One-byte sample marking tag 3 as a byte array for the reader.
	 */
	static byte[] cache_data;
	
	static {
		cache_data = new byte[1];
		cache_data[0] = 0;
	}
	
	/**
	 * 业务类型
	 */
	public int eBusType;
	
	/**
	 * 因子ID
	 */
	public int iType;
	
	/**
	 * 预览的个股数据
	 */
	public byte[] data;
	
	public StockPoolPreviewRsp ()
	{
		this.eBusType = 0;
		this.iType = 0;
		this.data = null;
	}
	public StockPoolPreviewRsp(int eBusType, int iType, byte[] data)
	{
		this.eBusType = eBusType;
		this.iType = iType;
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
		this.eBusType = jis.read(this.eBusType, 1, false);
		this.iType = jis.read(this.iType, 2, false);
		this.data = jis.read(cache_data, 3, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		jos.write(this.eBusType, 1);
		jos.write(this.iType, 2);
		byte[] data = this.data;
		// The payload is skipped when null, while the two ints are always written.
		if (data != null)
		{
			jos.write(data, 3);
		}
		jos.endWrite();
	}
}
