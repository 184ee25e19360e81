/*
 * Request carrying two strings, a business id under tag 0 and an organisation code under tag 1.
 * Both default to empty strings, and writeTo leaves out any field set to null, so a decoder then
 * finds that tag missing rather than holding an empty value.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgBaseFieldDataReq extends JceStruct {

	public String sBusId = "";

	public String sOrgUniCode = "";

	public GetOrgBaseFieldDataReq() {
	}

	public GetOrgBaseFieldDataReq(String sBusId, String sOrgUniCode) {
		this.sBusId = sBusId;
		this.sOrgUniCode = sOrgUniCode;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.sBusId = _is.readString(0, false);
		this.sOrgUniCode = _is.readString(1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.sBusId != null) {
			_os.write(this.sBusId, 0);
		}
		if (this.sOrgUniCode != null) {
			_os.write(this.sOrgUniCode, 1);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
