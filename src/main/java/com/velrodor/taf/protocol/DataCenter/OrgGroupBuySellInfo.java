/*
 * Holds buy, sell and trade amounts for one organisation code against one stock and trade date,
 * together with nested StkInfo and HqInfo structs. It converts the record to and from a tagged Jce
 * stream, using tags 0 to 9 in both directions. The two nested structs are decoded through static
 * template instances created in the static block. The int and the four doubles are always written,
 * while strings and nested structs are left out of the output when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//营业部签约个人买卖个股信息
public final class OrgGroupBuySellInfo extends JceStruct {
	static StkInfo cache_stkInfo;
	static HqInfo cache_hq;

	// 营业部唯一代码
	public String sOrgUniCode = "";
	// 营业部中文名称
	public String sOrgChiName = "";
	// 股票信息
	public StkInfo stkInfo = null;
	// 信息统计类型
	public int iInfoTypeCode = 0;
	// 个人买入总额
	public double dBuyAmount = 0D;
	// 个人卖出总额
	public double dSellAmount = 0D;
	// 个人交易总额
	public double dTradeAmount = 0D;
	// 个人交易总量
	public double dTradeNum = 0D;
	// 行情信息
	public HqInfo hq = null;
	// 交易日期
	public String sTradeDate = "";

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.beginRead();
		this.sOrgUniCode = jceInputStream.readString(0, false);
		this.sOrgChiName = jceInputStream.readString(1, false);
		// The cast depends on read returning a StkInfo when given the StkInfo template; the same
		// holds for HqInfo at tag 8.
		this.stkInfo = (StkInfo) jceInputStream.read(cache_stkInfo, 2, false);
		this.iInfoTypeCode = jceInputStream.read(this.iInfoTypeCode, 3, false);
		this.dBuyAmount = jceInputStream.read(this.dBuyAmount, 4, false);
		this.dSellAmount = jceInputStream.read(this.dSellAmount, 5, false);
		this.dTradeAmount = jceInputStream.read(this.dTradeAmount, 6, false);
		this.dTradeNum = jceInputStream.read(this.dTradeNum, 7, false);
		this.hq = (HqInfo) jceInputStream.read(cache_hq, 8, false);
		this.sTradeDate = jceInputStream.readString(9, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	/**
	 * stkInfo and hq default to null, so an instance from the no-argument constructor leaves out
	 * tags 2 and 8 entirely instead of writing empty structs.
	 */
	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (null != this.sOrgUniCode) {
			jceOutputStream.write(this.sOrgUniCode, 0);
		}
		if (null != this.sOrgChiName) {
			jceOutputStream.write(this.sOrgChiName, 1);
		}

		if (null != this.stkInfo) {
			jceOutputStream.write(this.stkInfo, 2);
		}

		jceOutputStream.write(this.iInfoTypeCode, 3);
		jceOutputStream.write(this.dBuyAmount, 4);
		jceOutputStream.write(this.dSellAmount, 5);
		jceOutputStream.write(this.dTradeAmount, 6);
		jceOutputStream.write(this.dTradeNum, 7);

		if (null != this.hq) {
			jceOutputStream.write(this.hq, 8);
		}

		if (null != this.sTradeDate) {
			jceOutputStream.write(this.sTradeDate, 9);
		}

		jceOutputStream.endWrite();
	}

	public OrgGroupBuySellInfo() {
	}

	/**
	 * The nested structs are stored by reference, not copied.
	 */
	public OrgGroupBuySellInfo(String sOrgUniCode, String sOrgChiName, StkInfo stkInfo, int iInfoTypeCode,
			double dBuyAmount, double dSellAmount, double dTradeAmount, double dTradeNum, HqInfo hq,
			String sTradeDate) {
		this.sOrgUniCode = sOrgUniCode;
		this.sOrgChiName = sOrgChiName;
		this.stkInfo = stkInfo;
		this.iInfoTypeCode = iInfoTypeCode;
		this.dBuyAmount = dBuyAmount;
		this.dSellAmount = dSellAmount;
		this.dTradeAmount = dTradeAmount;
		this.dTradeNum = dTradeNum;
		this.hq = hq;
		this.sTradeDate = sTradeDate;
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

	static {
		cache_stkInfo = new StkInfo();
		cache_hq = new HqInfo();
	}
}
