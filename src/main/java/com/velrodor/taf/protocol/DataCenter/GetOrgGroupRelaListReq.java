/*
 * Request whose only field is a business id under tag 0; when sBusId is null, writeTo writes
 * nothing before endWrite. readFrom stores endRead's result as the precision setting that writeTo
 * later reapplies.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgGroupRelaListReq extends JceStruct {

	public String sBusId = "";

	public GetOrgGroupRelaListReq() {
	}

	public GetOrgGroupRelaListReq(String sBusId) {
		this.sBusId = sBusId;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.sBusId = _is.readString(0, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.sBusId != null) {
			_os.write(this.sBusId, 0);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
