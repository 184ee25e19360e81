/*
 * Reply to the factor-list call: a flat FSearchFactor array at tag 0, a trade date at tag 1 and a
 * nested FactorsRsp at tag 2. writeTo drops the array or the nested struct when it is null.
 * readFrom reads both against static templates that are built once in the static block.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFactorListRsp extends JceStruct {

	public FSearchFactor[] vFactorList;
	public int tradeDate;
	public FactorsRsp factorsRsp;

	public GetFactorListRsp() {
		vFactorList = null;
		tradeDate = 0;
		factorsRsp = null;
	}

	public GetFactorListRsp(FSearchFactor[] vFactorList, int tradeDate, FactorsRsp factorsRsp) {
		this.vFactorList = vFactorList;
		this.tradeDate = tradeDate;
		this.factorsRsp = factorsRsp;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		vFactorList = _is.read(cache_vFactorList, 0, false);
		tradeDate = _is.read(tradeDate, 1, false);
		// The cast is needed because read's return type is wider than FactorsRsp here;
		// cache_factorsRsp is the instance it is read against.
		factorsRsp = (FactorsRsp) _is.read(cache_factorsRsp, 2, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (vFactorList != null) {
			_os.write(vFactorList, 0);
		}
		_os.write(tradeDate, 1);
		if (factorsRsp != null) {
			_os.write(factorsRsp, 2);
		}
		_os.endWrite();
	}

	static FSearchFactor[] cache_vFactorList;
	static FactorsRsp cache_factorsRsp;

	static {
		cache_vFactorList = new FSearchFactor[1];
		FSearchFactor factor = new FSearchFactor();
		cache_vFactorList[0] = factor;
		cache_factorsRsp = new FactorsRsp();
	}
}
