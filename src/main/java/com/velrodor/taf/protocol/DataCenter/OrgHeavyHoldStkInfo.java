/*
 * Holds aggregate figures for one stock, made of a nested StkInfo, a count and four double
 * amounts, and round-trips them through a tagged Jce stream at tags 0 to 5, with the same tags in
 * readFrom and writeTo. The nested StkInfo is decoded through a static template created in the
 * static block and then cast back. Nothing in the class computes the net sum or the buy/sell ratio
 * from the buy and sell sums; all four values are stored and sent exactly as set.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 营业部重仓个股信息
public final class OrgHeavyHoldStkInfo extends JceStruct {
	static StkInfo cache_stkInfo;

	// 股票信息
	public StkInfo stkInfo = null;
	// 营业部家数
	public int iOrgNum = 0;
	// 营业部买入总额
	public double dOrgBuySum = 0.0D;
	// 营业部卖出总额
	public double dOrgSellSum = 0.0D;
	// 营业部净买额
	public double dOrgNetSum = 0.0D;
	// 营业部买卖比
	public double dOrgBuySellRatio = 0.0D;

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.beginRead();
		this.stkInfo = (StkInfo) jceInputStream.read(cache_stkInfo, 0, false);
		this.iOrgNum = jceInputStream.read(this.iOrgNum, 1, false);
		this.dOrgBuySum = jceInputStream.read(this.dOrgBuySum, 2, false);
		this.dOrgSellSum = jceInputStream.read(this.dOrgSellSum, 3, false);
		this.dOrgNetSum = jceInputStream.read(this.dOrgNetSum, 4, false);
		this.dOrgBuySellRatio = jceInputStream.read(this.dOrgBuySellRatio, 5, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	/**
	 * Only stkInfo is null-checked. It defaults to null, so a default-constructed instance writes
	 * tags 1 to 5 but no tag 0.
	 */
	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (null != this.stkInfo) {
			jceOutputStream.write(this.stkInfo, 0);
		}

		jceOutputStream.write(this.iOrgNum, 1);
		jceOutputStream.write(this.dOrgBuySum, 2);
		jceOutputStream.write(this.dOrgSellSum, 3);
		jceOutputStream.write(this.dOrgNetSum, 4);
		jceOutputStream.write(this.dOrgBuySellRatio, 5);
		jceOutputStream.endWrite();
	}

	public OrgHeavyHoldStkInfo() {
	}

	public OrgHeavyHoldStkInfo(StkInfo stkInfo, int iOrgNum, double dOrgBuySum, double dOrgSellSum, double dOrgNetSum,
			double dOrgBuySellRatio) {
		this.stkInfo = stkInfo;
		this.iOrgNum = iOrgNum;
		this.dOrgBuySum = dOrgBuySum;
		this.dOrgSellSum = dOrgSellSum;
		this.dOrgNetSum = dOrgNetSum;
		this.dOrgBuySellRatio = dOrgBuySellRatio;
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

	static {
		cache_stkInfo = new StkInfo();
	}
}
