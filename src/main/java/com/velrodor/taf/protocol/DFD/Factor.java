/*
 * Pairs a factor name with an array of FSearchFactor entries under tags 0 and 1. writeTo omits
 * either field when it is null, and readFrom reads the array against a shared one-element
 * template.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Factor extends JceStruct {

	public String factorName;
	public FSearchFactor[] vSearchFactor;

	public Factor() {
		factorName = "";
		vSearchFactor = null;
	}

	public Factor(String factorName, FSearchFactor[] vSearchFactor) {
		this.factorName = factorName;
		this.vSearchFactor = vSearchFactor;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		factorName = _is.readString(0, false);
		vSearchFactor = _is.read(cache_vSearchFactor, 1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (factorName != null) {
			_os.write(factorName, 0);
		}
		if (vSearchFactor != null) {
			_os.write(vSearchFactor, 1);
		}
		_os.endWrite();
	}

	/**
	 * Built once in the static block with a single default FSearchFactor; it is only passed to
	 * read in readFrom and is never sent.
	 */
	static FSearchFactor[] cache_vSearchFactor;

	static {
		cache_vSearchFactor = new FSearchFactor[1];
		FSearchFactor searchFactor = new FSearchFactor();
		cache_vSearchFactor[0] = searchFactor;
	}
}
