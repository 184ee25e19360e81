/*
 * Result of a per-stock data request: business type, factor id, the stock, a request mode, factor
 * data segments, a period and a second array of SIndexDataNew records, under tags 1 to 7. Tag 0 is
 * not used. readFrom and writeTo walk the tags in the same order. Primitives are always written,
 * while the stock and the two arrays are written only when non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求个股数据的结果
 *
 */
public final class StockIndexData extends JceStruct {

	static int cache_eBusType;
	static IndexStockInfo cache_stock = new IndexStockInfo();
	static int cache_mode = 0;
	/**
	 * Element-type samples for the arrays at tags 5 and 7 are built in the static block below.
	 */
	static StockIndexItem[] cache_vData;
	static int cache_ePeriodType;
	static SIndexDataNew[] cache_vRtminData;

	static {
		cache_vData = new StockIndexItem[1];
		cache_vData[0] = new StockIndexItem();
		cache_ePeriodType = 0;
		cache_vRtminData = new SIndexDataNew[1];
		cache_vRtminData[0] = new SIndexDataNew();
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
	 * 个股数据
	 */
	public IndexStockInfo stock;
	
	/**
	 * 请求模式
	 */
	public int mode;

	/**
	 * 因子数据
	 */
	public StockIndexItem[] vData;
	
	/**
	 * 周期
	 */
	public int ePeriodType;
	
	/**
	 * 因子数据
	 */
	public SIndexDataNew[] vRtminData;

	public StockIndexData ()
	{
		this.eBusType = 0;
		this.iType = 0;
		this.stock = null;
		// mode defaults to 1 and ePeriodType to 7. Because readFrom passes the current value as
		// the fallback, these defaults survive when the stream lacks tag 4 or tag 6.
		this.mode = 1;
		this.vData = null;
		this.ePeriodType = 7;
		this.vRtminData = null;
	}

	public StockIndexData(int eBusType, int iType, IndexStockInfo stock, int mode, StockIndexItem[] vData, int ePeriodType, SIndexDataNew[] vRtminData)
	{
		this.eBusType = eBusType;
		this.iType = iType;
		this.stock = stock;
		this.mode = mode;
		this.vData = vData;
		this.ePeriodType = ePeriodType;
		this.vRtminData = vRtminData;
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
		// stock is decoded using the shared cache_stock as its type sample.
		this.stock = (IndexStockInfo) jis.read(cache_stock, 3, false);
		this.mode = jis.read(this.mode, 4, false);
		this.vData = jis.read(cache_vData, 5, false);
		this.ePeriodType = jis.read(this.ePeriodType, 6, false);
		this.vRtminData = jis.read(cache_vRtminData, 7, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		jos.write(this.eBusType, 1);
		jos.write(this.iType, 2);
		IndexStockInfo stock = this.stock;
		if (stock != null)
		{
			jos.write(stock, 3);
		}
		jos.write(this.mode, 4);
		StockIndexItem[] vData = this.vData;
		if (vData != null)
		{
			jos.write(vData, 5);
		}
		// Tags 1 to 7 are all taken, so any field added here needs tag 8 or above on both sides.
		jos.write(this.ePeriodType, 6);
		SIndexDataNew[] vRtminData = this.vRtminData;
		if (vRtminData != null)
		{
			jos.write(vRtminData, 7);
		}
		jos.endWrite();
	}
}
