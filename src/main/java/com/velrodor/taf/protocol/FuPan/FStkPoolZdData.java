/*
 * Summarises a stock pool in four fields tagged 0 to 3: the stock count, the average change ratio,
 * and the counts of rising and falling stocks. All four are primitives, so writeTo emits every tag
 * each time and needs no null checks.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStkPoolZdData extends JceStruct {
	public int iStkNum = 0;
	// 平均涨跌幅
	public double dAvgChgRatio = 0.0;
	// 上涨家数
	public int iUpStkNum = 0;
	// 下跌家数
	public int iDownStkNum = 0;

	public FStkPoolZdData() {
	}

	@Override
	public void readFrom(final JceInputStream _ois) {
		_ois.beginRead();
		// Nothing here ties iUpStkNum plus iDownStkNum to iStkNum, so the counts are kept exactly
		// as the stream sends them.
		this.iStkNum = _ois.read(this.iStkNum, 0, false);
		this.dAvgChgRatio = _ois.read(this.dAvgChgRatio, 1, false);
		this.iUpStkNum = _ois.read(this.iUpStkNum, 2, false);
		this.iDownStkNum = _ois.read(this.iDownStkNum, 3, false);
		JceStruct._jce_double_precision_ = _ois.endRead();
	}

	@Override
	public void writeTo(final JceOutputStream _oos) {
		// Precision is taken from the static flag before the double at tag 1 is written.
		_oos.setDoublePrecision(JceStruct._jce_double_precision_);
		_oos.write(this.iStkNum, 0);
		_oos.write(this.dAvgChgRatio, 1);
		_oos.write(this.iUpStkNum, 2);
		_oos.write(this.iDownStkNum, 3);
		_oos.endWrite();
	}

	public FStkPoolZdData(final int iStkNum, final double dAvgChgRatio, final int iUpStkNum, final int iDownStkNum) {
		this.iStkNum = iStkNum;
		this.dAvgChgRatio = dAvgChgRatio;
		this.iUpStkNum = iUpStkNum;
		this.iDownStkNum = iDownStkNum;
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}
}
