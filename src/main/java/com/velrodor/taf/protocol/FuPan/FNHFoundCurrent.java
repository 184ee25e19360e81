/*
 * Carries one real-time fund-flow sample: an int time under tag 0, then net buy and its difference
 * as doubles under tags 1 and 2. readFrom and writeTo both go through a precision flag that is
 * static and shared by every JceStruct.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 资金流动实时数据
public final class FNHFoundCurrent extends JceStruct {
	public int iTime = 0;
	// 资金净买入
	public double dNetBuy = 0.0;
	// 资金净买入差值
	public double dNetBuyDiff = 0.0;

	public FNHFoundCurrent() {
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		// No tag is required, and the current field value is passed in as the default for its tag.
		this.iTime = jceinputstream.read(this.iTime, 0, false);
		this.dNetBuy = jceinputstream.read(this.dNetBuy, 1, false);
		this.dNetBuyDiff = jceinputstream.read(this.dNetBuyDiff, 2, false);
		// endRead's result goes into a static field, so the precision from the last read of any
		// struct is the one the next writeTo of any struct uses.
		JceStruct._jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream outputstream) {
		outputstream.setDoublePrecision(JceStruct._jce_double_precision_);
		outputstream.write(this.iTime, 0);
		outputstream.write(this.dNetBuy, 1);
		outputstream.write(this.dNetBuyDiff, 2);
		outputstream.endWrite();
	}

	public FNHFoundCurrent(int iTime, double dNetBuy, double dNetBuyDiff) {
		this.iTime = iTime;
		this.dNetBuy = dNetBuy;
		this.dNetBuyDiff = dNetBuyDiff;
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

}
