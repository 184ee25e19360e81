/*
 * Batch request for stock pool previews: a header, a list of business types with their factors, a
 * preview type and a list of stock codes, under tags 0 to 3. Keeping vStock aligned with vType is
 * left to the caller, because neither method compares their lengths.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 批量请求股池预览数据
 *
 */
public final class StockPoolPreviewBatchReq extends JceStruct {

	/**
	 * Type samples for the header and the vType elements. cache_vStock holds one string so the
	 * reader knows tag 3 is a string array.
	 */
	static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
	static IndexBusTypeInfo[] cache_vType;
	static int cache_ePreviewType;
	static String[] cache_vStock;
	
	static {
		cache_vType = new IndexBusTypeInfo[1];
		cache_vType[0] = new IndexBusTypeInfo();
		cache_ePreviewType = 0;
		cache_vStock = new String[1];
		cache_vStock[0] = "";
	}
	
	/**
	 * 固有参数
	 */
	public IndexHeaderInfo stHeader;
	
	/**
	 * 业务类型及对应的因子
	 */
	public IndexBusTypeInfo[] vType;

	/**
	 * 预览类型
	 */
	public int ePreviewType;
	
	/**
	 * 个股代码，下标对应vType
	 */
	public String[] vStock;
	
	public StockPoolPreviewBatchReq ()
	{
		this.stHeader = null;
		this.vType = null;
		this.ePreviewType = 0;
		this.vStock = null;
	}
	public StockPoolPreviewBatchReq(IndexHeaderInfo stHeader, IndexBusTypeInfo[] vType, int ePreviewType, String[] vStock)
	{
		this.stHeader = stHeader;
		this.vType = vType;
		this.ePreviewType = ePreviewType;
		this.vStock = vStock;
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
		this.vType = jis.read(cache_vType, 1, false);
		this.ePreviewType = jis.read(this.ePreviewType, 2, false);
		this.vStock = jis.read(cache_vStock, 3, false);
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
		IndexBusTypeInfo[] vType = this.vType;
		if (vType != null)
		{
			jos.write(vType, 1);
		}
		// ePreviewType is always written and defaults to 0, while the header and both arrays are
		// omitted when null.
		jos.write(this.ePreviewType, 2);
		String[] vStock = this.vStock;
		if (vStock != null)
		{
			jos.write(vStock, 3);
		}
		jos.endWrite();
	}
}
