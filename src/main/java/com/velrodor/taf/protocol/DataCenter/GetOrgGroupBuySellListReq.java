/*
 * Request carrying a business id under tag 0 and an int date under tag 1. The date is always
 * written, even when zero, while sBusId is written only when non-null; readFrom restores both in
 * the same tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgGroupBuySellListReq extends JceStruct {

	public String sBusId = "";

	public int iDate = 0;

	public GetOrgGroupBuySellListReq() {
	}

	public GetOrgGroupBuySellListReq(String sBusId, int iDate) {
		this.sBusId = sBusId;
		this.iDate = iDate;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.sBusId = _is.readString(0, false);
		this.iDate = _is.read(this.iDate, 1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.sBusId != null) {
			_os.write(this.sBusId, 0);
		}
		_os.write(this.iDate, 1);
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
