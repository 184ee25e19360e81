/*
 * Returns data grouped by state as an array of FStkCaUnuActTypeInfo under tag 0. The array is read
 * against a static one-element prototype created in the static block. writeTo leaves the tag out
 * when the array is null, so a reader sees the field as absent.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 不同状态数据
public final class FStockCaUnuActDataRsq extends JceStruct {
	public FStkCaUnuActTypeInfo[] vecStkCaUnuActData = null;
	static FStkCaUnuActTypeInfo[] cache_vecStkCaUnuActData;

	public FStockCaUnuActDataRsq() {
	}

	@Override
	public void readFrom(final JceInputStream _ois) {
		_ois.beginRead();
		// The tag is read as not required, so a message without tag 0 still decodes.
		this.vecStkCaUnuActData = (FStkCaUnuActTypeInfo[]) _ois.read((Object[]) FStockCaUnuActDataRsq.cache_vecStkCaUnuActData, 0, false);
		JceStruct._jce_double_precision_ = _ois.endRead();
	}

	@Override
	public void writeTo(final JceOutputStream _oos) {
		_oos.setDoublePrecision(JceStruct._jce_double_precision_);
		if (null != this.vecStkCaUnuActData) {
			_oos.write((Object[]) this.vecStkCaUnuActData, 0);
		}
		_oos.endWrite();
	}

	public FStockCaUnuActDataRsq(final FStkCaUnuActTypeInfo[] vecStkCaUnuActData) {
		this.vecStkCaUnuActData = vecStkCaUnuActData;
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	static {
		FStockCaUnuActDataRsq.cache_vecStkCaUnuActData = new FStkCaUnuActTypeInfo[1];
		final FStkCaUnuActTypeInfo fStkCaUnuActTypeInfo = new FStkCaUnuActTypeInfo();
		FStockCaUnuActDataRsq.cache_vecStkCaUnuActData[0] = fStkCaUnuActTypeInfo;
	}
}
