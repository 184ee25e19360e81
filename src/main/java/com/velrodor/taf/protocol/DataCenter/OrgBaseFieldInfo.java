/*
 * Holds a trading unit's base profile and round-trips it through a tagged Jce stream. The profile
 * is a nested YzlhOrgInfo plus scores, classification codes, counts paired with average amounts,
 * and an update time. readFrom and writeTo use the same tag for each field, from 0 to 20, and both
 * skip tag 3; inserting a field at 3 or shifting later tags must be done in both methods together.
 * Five of the fields are doubles, so the precision value captured from endRead is reapplied
 * through setDoublePrecision before any of them is written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 交易单元基本信息
public final class OrgBaseFieldInfo extends JceStruct {
	/**
	 * This template instance is passed to read for tag 0. The cast back to YzlhOrgInfo depends on
	 * read returning an object of the template's type.
	 */
	static YzlhOrgInfo cache_yzlhOrgInfo;
	static int cache_iShortStar;
	static int cache_iMedStar;
	static int cache_iDDTypePar;
	static int cache_iOperateInfo;
	static int cache_iWinRateType;
	static int cache_iAveRiseType;
	static int cache_iOperStyle;
	static int cache_iCashType;

	// 基础信息
	public YzlhOrgInfo yzlhOrgInfo = null;
	// 短线评分
	public int iShortStar = 0;
	// 中长线评分
	public int iMedStar = 0;
	// 资金仓位
	public double dCashScale = 0.0D;
	// 顶底判断
	public int iDDTypePar = 0;
	// 操作信息
	public int iOperateInfo = 0;
	// 营业部排名
	public int iOrgRank = 0;
	// 胜率分类
	public int iWinRateType = 0;
	// 平均收益分类
	public int iAveRiseType = 0;
	// 上涨数
	public int iRiseNum = 0;
	// 上涨平均收益
	public double dAvgRiseAmount = 0.0D;
	// 下跌数
	public int iDropNum = 0;
	// 下跌平均亏损
	public double dAvgDropAmount = 0.0D;
	// 震荡数
	public int iRangeNum = 0;
	// 震荡水平
	public double dAvgRangeAmount = 0.0D;
	// 轮动数
	public int iTurnNum = 0;
	// 轮动水平
	public double dAvgTurnAmount = 0.0D;
	// 操作风格
	public int iOperStyle = 0;
	// 资金类型
	public int iCashType = 0;
	// 更新时间
	public String sUpdateTime = "";

	/**
	 * Primitive reads receive the field's current value with false, and the update time comes from
	 * readString. Tag 2 is followed directly by tag 4, matching writeTo, so nothing is read from
	 * tag 3.
	 */
	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.beginRead();
		this.yzlhOrgInfo = (YzlhOrgInfo) jceInputStream.read(cache_yzlhOrgInfo, 0, false);
		this.iShortStar = jceInputStream.read(this.iShortStar, 1, false);
		this.iMedStar = jceInputStream.read(this.iMedStar, 2, false);
		this.dCashScale = jceInputStream.read(this.dCashScale, 4, false);
		this.iDDTypePar = jceInputStream.read(this.iDDTypePar, 5, false);
		this.iOperateInfo = jceInputStream.read(this.iOperateInfo, 6, false);
		this.iOrgRank = jceInputStream.read(this.iOrgRank, 7, false);
		this.iWinRateType = jceInputStream.read(this.iWinRateType, 8, false);
		this.iAveRiseType = jceInputStream.read(this.iAveRiseType, 9, false);
		this.iRiseNum = jceInputStream.read(this.iRiseNum, 10, false);
		this.dAvgRiseAmount = jceInputStream.read(this.dAvgRiseAmount, 11, false);
		this.iDropNum = jceInputStream.read(this.iDropNum, 12, false);
		this.dAvgDropAmount = jceInputStream.read(this.dAvgDropAmount, 13, false);
		this.iRangeNum = jceInputStream.read(this.iRangeNum, 14, false);
		this.dAvgRangeAmount = jceInputStream.read(this.dAvgRangeAmount, 15, false);
		this.iTurnNum = jceInputStream.read(this.iTurnNum, 16, false);
		this.dAvgTurnAmount = jceInputStream.read(this.dAvgTurnAmount, 17, false);
		this.iOperStyle = jceInputStream.read(this.iOperStyle, 18, false);
		this.iCashType = jceInputStream.read(this.iCashType, 19, false);
		this.sUpdateTime = jceInputStream.readString(20, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	/**
	 * Only the nested yzlhOrgInfo and sUpdateTime are null-checked; the eighteen numeric fields
	 * are always written, even when zero. Because yzlhOrgInfo defaults to null, an instance made
	 * with the no-argument constructor writes no tag 0.
	 */
	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (null != this.yzlhOrgInfo) {
			jceOutputStream.write(this.yzlhOrgInfo, 0);
		}
		jceOutputStream.write(this.iShortStar, 1);
		jceOutputStream.write(this.iMedStar, 2);
		jceOutputStream.write(this.dCashScale, 4);
		jceOutputStream.write(this.iDDTypePar, 5);
		jceOutputStream.write(this.iOperateInfo, 6);
		jceOutputStream.write(this.iOrgRank, 7);
		jceOutputStream.write(this.iWinRateType, 8);
		jceOutputStream.write(this.iAveRiseType, 9);
		jceOutputStream.write(this.iRiseNum, 10);
		// Each count is written immediately before its average amount (tags 10/11, 12/13, 14/15
		// and 16/17), and readFrom follows the same pairing.
		jceOutputStream.write(this.dAvgRiseAmount, 11);
		jceOutputStream.write(this.iDropNum, 12);
		jceOutputStream.write(this.dAvgDropAmount, 13);
		jceOutputStream.write(this.iRangeNum, 14);
		jceOutputStream.write(this.dAvgRangeAmount, 15);
		jceOutputStream.write(this.iTurnNum, 16);
		jceOutputStream.write(this.dAvgTurnAmount, 17);
		jceOutputStream.write(this.iOperStyle, 18);
		jceOutputStream.write(this.iCashType, 19);
		if (null != this.sUpdateTime) {
			jceOutputStream.write(this.sUpdateTime, 20);
		}
		jceOutputStream.endWrite();
	}

	public OrgBaseFieldInfo() {
	}

	/**
	 * yzlhOrgInfo is stored by reference rather than copied, so later edits the caller makes to
	 * that struct appear in the next writeTo.
	 */
	public OrgBaseFieldInfo(YzlhOrgInfo yzlhOrgInfo, int iShortStar, int iMedStar, double dCashScale, int iDDTypePar,
			int iOperateInfo, int iOrgRank, int iWinRateType, int iAveRiseType, int iRiseNum, double dAvgRiseAmount,
			int iDropNum, double dAvgDropAmount, int iRangeNum, double dAvgRangeAmount, int iTurnNum,
			double dAvgTurnAmount, int iOperStyle, int iCashType, String sUpdateTime) {
		this.yzlhOrgInfo = yzlhOrgInfo;
		this.iShortStar = iShortStar;
		this.iMedStar = iMedStar;
		this.dCashScale = dCashScale;
		this.iDDTypePar = iDDTypePar;
		this.iOperateInfo = iOperateInfo;
		this.iOrgRank = iOrgRank;
		this.iWinRateType = iWinRateType;
		this.iAveRiseType = iAveRiseType;
		this.iRiseNum = iRiseNum;
		this.dAvgRiseAmount = dAvgRiseAmount;
		this.iDropNum = iDropNum;
		this.dAvgDropAmount = dAvgDropAmount;
		this.iRangeNum = iRangeNum;
		this.dAvgRangeAmount = dAvgRangeAmount;
		this.iTurnNum = iTurnNum;
		this.dAvgTurnAmount = dAvgTurnAmount;
		this.iOperStyle = iOperStyle;
		this.iCashType = iCashType;
		this.sUpdateTime = sUpdateTime;
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

	static {
		// Creates the single shared template that readFrom passes to read for tag 0.
		cache_yzlhOrgInfo = new YzlhOrgInfo();
		cache_iShortStar = 0;
		cache_iMedStar = 0;
		cache_iDDTypePar = 0;
		cache_iOperateInfo = 0;
		cache_iWinRateType = 0;
		cache_iAveRiseType = 0;
		cache_iOperStyle = 0;
		cache_iCashType = 0;
	}
}
