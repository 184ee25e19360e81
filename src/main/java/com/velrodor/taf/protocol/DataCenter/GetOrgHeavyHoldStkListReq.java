/*
 * Request carrying a business id, an int date range and a short-name flag under tags 0 to 2.
 * writeTo skips a null sBusId but always writes the int and the boolean. readFrom passes each
 * primitive's current value as its fallback, so a fresh instance keeps 0 and false when those tags
 * are missing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgHeavyHoldStkListReq extends JceStruct {

	static int cache_iDateRange;

	public String sBusId = "";

	/**
	 * Sent as a plain int under tag 1; any value, including a negative one, is written unchanged.
	 */
	public int iDateRange = 0;

	public boolean bNeedStkShortName = false;

	public GetOrgHeavyHoldStkListReq() {
	}

	public GetOrgHeavyHoldStkListReq(String sBusId, int iDateRange, boolean bNeedStkShortName) {
		this.sBusId = sBusId;
		this.iDateRange = iDateRange;
		this.bNeedStkShortName = bNeedStkShortName;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.sBusId = _is.readString(0, false);
		this.iDateRange = _is.read(this.iDateRange, 1, false);
		this.bNeedStkShortName = _is.read(this.bNeedStkShortName, 2, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.sBusId != null) {
			_os.write(this.sBusId, 0);
		}
		_os.write(this.iDateRange, 1);
		_os.write(this.bNeedStkShortName, 2);
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
