/*
 * Request for one stock pool preview. It names a business type, a factor id, a preview type and
 * the stock codes to compare, plus the common header. These go under tags 0 to 4, in matching
 * order in readFrom and writeTo.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求股池预览数据
 *
 */
public final class StockPoolPreviewReq extends JceStruct {

	/**
	 * The header sample and the one-string array tell the reader what to build at tags 0 and 4.
	 */
	static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
	static int cache_eBusType = 0;
	static int cache_ePreviewType = 0;
	static String[] cache_vStock;
	
	static {
		cache_vStock = new String[1];
		cache_vStock[0] = "";
	}
	
	/**
	 * 固有参数
	 */
	public IndexHeaderInfo stHeader;
	
	/**
	 * 业务类型
	 */
	public int eBusType;
	
	/**
	 * 因子ID
	 */
	public int iType;
	
	/**
	 * 预览类型
	 */
	public int ePreviewType;
	
	/**
	 * 需要对比的个股代码
	 */
	public String[] vStock;
	
	public StockPoolPreviewReq ()
	{
		this.stHeader = null;
		this.eBusType = 0;
		this.iType = 0;
		this.ePreviewType = 0;
		this.vStock = null;
	}
	public StockPoolPreviewReq(IndexHeaderInfo stHeader, int eBusType, int iType, int ePreviewType, String[] vStock)
	{
		this.stHeader = stHeader;
		this.eBusType = eBusType;
		this.iType = iType;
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
		// Each int read passes the field's current value as the fallback, so on a default-built
		// instance a missing tag leaves 0.
		this.eBusType = jis.read(this.eBusType, 1, false);
		this.iType = jis.read(this.iType, 2, false);
		this.ePreviewType = jis.read(this.ePreviewType, 3, false);
		this.vStock = jis.read(cache_vStock, 4, false);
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
		jos.write(this.eBusType, 1);
		jos.write(this.iType, 2);
		jos.write(this.ePreviewType, 3);
		// A null vStock leaves tag 4 out entirely, while an empty array is still written.
		String[] vStock = this.vStock;
		if (vStock != null)
		{
			jos.write(vStock, 4);
		}
		jos.endWrite();
	}
}
