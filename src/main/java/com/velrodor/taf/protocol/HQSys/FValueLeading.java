/*
 * Serialises eight fields as Jce tags 0 to 7: a date, a long, a float, two strings, an int, a
 * double and a float. readFrom and writeTo walk the tags in the same order. Strings come in
 * through readString and are omitted on write when null, while every numeric field is always
 * written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FValueLeading extends JceStruct {
/**
 * 日期
 */
public int iEndDate = 0;
/**
 * 基金持有股的数量
 */
public long lStkNumOfFundHold = 0;
/**
 * 涨跌比例
 */
public float fChainMoreOrLess = 0;
/**
 * 记录更新时间
 */
public String strUpdateTime = "";
/**
 * 股票代码
 */
public String strCode = "";
/**
 * 市场
 */
public int iMarket = 0;
/**
 * 持有总量
 */
public double dHoldValue = 0;
/**
 * 流通股占比
 */
public float fFloatRatio = 0;

public FValueLeading(){
}

public FValueLeading(int iEndDate, long lStkNumOfFundHold, float fChainMoreOrLess, String strUpdateTime, String strCode, int iMarket, double dHoldValue, float fFloatRatio){
this.iEndDate = iEndDate;
this.lStkNumOfFundHold = lStkNumOfFundHold;
this.fChainMoreOrLess = fChainMoreOrLess;
this.strUpdateTime = strUpdateTime;
this.strCode = strCode;
this.iMarket = iMarket;
this.dHoldValue = dHoldValue;
this.fFloatRatio = fFloatRatio;
}
@Override
public void readFrom(JceInputStream inputStream) {
	inputStream.beginRead();
	iEndDate = inputStream.read(iEndDate, 0, false);
	lStkNumOfFundHold = inputStream.read(lStkNumOfFundHold, 1, false);
	fChainMoreOrLess = inputStream.read(fChainMoreOrLess, 2, false);
	// readString takes only the tag and the required flag. The numeric reads also receive the
	// field's current value.
	strUpdateTime = inputStream.readString( 3, false);
	strCode = inputStream.readString( 4, false);
	iMarket = inputStream.read(iMarket, 5, false);
	// dHoldValue is the only double here. The precision value saved from endRead below is what
	// writeTo later passes back to setDoublePrecision.
	dHoldValue = inputStream.read(dHoldValue, 6, false);
	fFloatRatio = inputStream.read(fFloatRatio, 7, false);
	_jce_double_precision_ = inputStream.endRead();
}
@Override
public void writeTo(JceOutputStream outputStream) {
	outputStream.setDoublePrecision(_jce_double_precision_);
	outputStream.write(iEndDate, 0);
	outputStream.write(lStkNumOfFundHold, 1);
	outputStream.write(fChainMoreOrLess, 2);
	if(null != strUpdateTime) {
		outputStream.write(strUpdateTime, 3);
	}
	if(null != strCode) {
		outputStream.write(strCode, 4);
	}
	outputStream.write(iMarket, 5);
	outputStream.write(dHoldValue, 6);
	outputStream.write(fFloatRatio, 7);
	outputStream.endWrite();
}
@Override
public void display(StringBuilder builder, int level){
}
}
