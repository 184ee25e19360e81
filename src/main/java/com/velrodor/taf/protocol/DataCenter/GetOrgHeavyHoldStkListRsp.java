/*
 * Response with one OrgHeavyHoldStkInfo array under tag 0, described to the reader by a static
 * one-element prototype. When vList is null, writeTo writes no field before endWrite.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgHeavyHoldStkListRsp extends JceStruct {

	static OrgHeavyHoldStkInfo[] cache_vList = new OrgHeavyHoldStkInfo[1];
	static {
		cache_vList[0] = new OrgHeavyHoldStkInfo();
	}
	public OrgHeavyHoldStkInfo[] vList = null;

	public GetOrgHeavyHoldStkListRsp() {
	}

	public GetOrgHeavyHoldStkListRsp(OrgHeavyHoldStkInfo[] vList) {
		this.vList = vList;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.vList = _is.read(cache_vList, 0, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.vList != null) {
			_os.write(this.vList, 0);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
