/*
 * Response pairing a date under tag 0 with an OrgGroupBuySellInfo array under tag 1, the element
 * type GetOrgBuySellListRsp uses at tag 3. Each class keeps its own static prototype array for the
 * reader. writeTo drops a null vList, while the date is always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgGroupBuySellListRsp extends JceStruct {

	public int iDate = 0;

	/**
	 * Static one-element template telling the reader which struct to build for each entry under
	 * tag 1.
	 */
	static OrgGroupBuySellInfo[] cache_vList = new OrgGroupBuySellInfo[1];
	static {
		cache_vList[0] = new OrgGroupBuySellInfo();
	}
	public OrgGroupBuySellInfo[] vList = null;

	public GetOrgGroupBuySellListRsp() {
	}

	public GetOrgGroupBuySellListRsp(int iDate, OrgGroupBuySellInfo[] vList) {
		this.iDate = iDate;
		this.vList = vList;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.iDate = _is.read(this.iDate, 0, false);
		this.vList = _is.read(cache_vList, 1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.iDate, 0);
		if (this.vList != null) {
			_os.write(this.vList, 1);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
