/*
 * Request carrying a business id under tag 0 and an int group code under tag 1, the same first two
 * tags that GetOrgBuySellListReq uses. writeTo always writes the group code and skips a null
 * sBusId.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgListReq extends JceStruct {

	public String sBusId = "";

	public int iGroupCode = 0;

	public GetOrgListReq() {
	}

	public GetOrgListReq(String sBusId, int iGroupCode) {
		this.sBusId = sBusId;
		this.iGroupCode = iGroupCode;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.sBusId = _is.readString(0, false);
		this.iGroupCode = _is.read(this.iGroupCode, 1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.sBusId != null) {
			_os.write(this.sBusId, 0);
		}
		_os.write(this.iGroupCode, 1);
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
