/*
 * Decodes and encodes a response holding an LhmmStkInfo array under tag 0 and an int total under
 * tag 1. readFrom and writeTo must use the same tag numbers, and readFrom must be called before a
 * decoded object is re-encoded for its precision setting to carry over.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLhmmStkListRsp extends JceStruct {

	/**
	 * One-element prototype array that tells the reader the element type for tag 0; being static,
	 * it is shared by every instance.
	 */
	static LhmmStkInfo[] cache_vList;
	static {
		cache_vList = new LhmmStkInfo[1];
		cache_vList[0] = new LhmmStkInfo();
	}
	public LhmmStkInfo[] vList = null;

	public int iTotal = 0;

	public GetLhmmStkListRsp() {
	}

	public GetLhmmStkListRsp(LhmmStkInfo[] vList, int iTotal) {
		this.vList = vList;
		this.iTotal = iTotal;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.vList = _is.read(cache_vList, 0, false);
		this.iTotal = _is.read(this.iTotal, 1, false);
		// endRead's result is stored so writeTo can pass it to setDoublePrecision, keeping the
		// same precision setting when a decoded object is re-encoded.
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		// A null vList is left out of the output entirely, while iTotal is always written.
		if (this.vList != null) {
			_os.write(this.vList, 0);
		}
		_os.write(this.iTotal, 1);
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
