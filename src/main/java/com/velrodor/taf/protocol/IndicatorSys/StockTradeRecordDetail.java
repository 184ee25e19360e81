/*
 * One trade record: buy and sell dates, a return rate, and buy and sell prices, serialized under
 * tags 1 to 5. Every field is a primitive, so writeTo always emits all five tags. For any tag that
 * is missing, readFrom keeps the value passed as its fallback.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 交易记录明细
 *
 */
public final class StockTradeRecordDetail extends JceStruct {

	/**
	 * 买点
	 */
	public int iBuyDate;
	
	/**
	 * 卖点
	 */
	public int iSellDate;

	/**
	 * 收益率
	 */
	public float fReturnRate;

	/**
	 * 买点价格
	 */
	public float fBuyPrice;

	/**
	 * 卖点价格
	 */
	public float fSellPrice;

	public StockTradeRecordDetail ()
	{
		this.iBuyDate = 0;
		this.iSellDate = 0;
		// The float fields start at 0 through int-to-float widening.
		this.fReturnRate = 0;
		this.fBuyPrice = 0;
		this.fSellPrice = 0;
	}

	public StockTradeRecordDetail(int iBuyDate, int iSellDate, float fReturnRate, float fBuyPrice, float fSellPrice)
	{
		this.iBuyDate = iBuyDate;
		this.iSellDate = iSellDate;
		this.fReturnRate = fReturnRate;
		this.fBuyPrice = fBuyPrice;
		this.fSellPrice = fSellPrice;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		jis.beginRead();
		this.iBuyDate = jis.read(this.iBuyDate, 1, false);
		this.iSellDate = jis.read(this.iSellDate, 2, false);
		this.fReturnRate = jis.read(this.fReturnRate, 3, false);
		this.fBuyPrice = jis.read(this.fBuyPrice, 4, false);
		this.fSellPrice = jis.read(this.fSellPrice, 5, false);
		_jce_double_precision_ = jis.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.setDoublePrecision(_jce_double_precision_);
		jos.write(this.iBuyDate, 1);
		jos.write(this.iSellDate, 2);
		// The rate and the two prices are written as floats, and the reader must use float
		// fallbacks at the same tags to read them back.
		jos.write(this.fReturnRate, 3);
		jos.write(this.fBuyPrice, 4);
		jos.write(this.fSellPrice, 5);
		jos.endWrite();
	}
}
