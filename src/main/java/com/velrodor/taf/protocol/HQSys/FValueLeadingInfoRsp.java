/*
 * Carries four numbers under Jce tags 0 to 3: a long, a float, a double and a float. readFrom
 * decodes them and writeTo encodes them in the same order. These four fields share their names and
 * types with fields of FValueLeading, but there they sit at tags 1, 2, 6 and 7 rather than 0 to 3,
 * so the two structs are not interchangeable on the wire.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 价值领导力 --信息
 */
public final class FValueLeadingInfoRsp extends JceStruct {
/**
 * 基金持有股的数量
 */
public long lStkNumOfFundHold = 0;
/**
 * 涨跌比例
 */
public float fChainMoreOrLess = 0;
/**
 * 持有总量
 */
public double dHoldValue = 0;
/**
 * 流通股占比
 */
public float fFloatRatio = 0;

public FValueLeadingInfoRsp(){
}

public FValueLeadingInfoRsp(long lStkNumOfFundHold, float fChainMoreOrLess, double dHoldValue, float fFloatRatio){
this.lStkNumOfFundHold = lStkNumOfFundHold;
this.fChainMoreOrLess = fChainMoreOrLess;
this.dHoldValue = dHoldValue;
this.fFloatRatio = fFloatRatio;
}
@Override
public void readFrom(JceInputStream inputStream) {
	inputStream.beginRead();
	lStkNumOfFundHold = inputStream.read(lStkNumOfFundHold, 0, false);
	fChainMoreOrLess = inputStream.read(fChainMoreOrLess, 1, false);
	dHoldValue = inputStream.read(dHoldValue, 2, false);
	fFloatRatio = inputStream.read(fFloatRatio, 3, false);
	_jce_double_precision_ = inputStream.endRead();
}
@Override
public void writeTo(JceOutputStream outputStream) {
	outputStream.setDoublePrecision(_jce_double_precision_);
	outputStream.write(lStkNumOfFundHold, 0);
	outputStream.write(fChainMoreOrLess, 1);
	outputStream.write(dHoldValue, 2);
	outputStream.write(fFloatRatio, 3);
	outputStream.endWrite();
}
@Override
public void display(StringBuilder builder, int level){
}
}
