/*
 * Wraps an array of Factor under tag 0. readFrom reads it against the one-element cache_factors
 * array built in the static block, and writeTo leaves tag 0 out when factors is null.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorsRsp extends JceStruct {

	public Factor[] factors;

	public FactorsRsp() {
		factors = null;
	}

	public FactorsRsp(Factor[] factors) {
		this.factors = factors;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		factors = _is.read(cache_factors, 0, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (factors != null) {
			_os.write(factors, 0);
		}
		_os.endWrite();
	}

	static Factor[] cache_factors;

	static {
		cache_factors = new Factor[1];
		Factor factor = new Factor();
		cache_factors[0] = factor;
	}
}
