/*
 * Response carrying a total day count, page number and page size under tags 0 to 2, plus an
 * OrgGroupBuySellInfo array under tag 3. readFrom passes each int's current value as its fallback,
 * so absent tags keep the values already held, zero on a fresh instance. writeTo always emits the
 * three ints and drops vList when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgBuySellListRsp extends JceStruct {

	public int iTotalDays = 0;

	public int iPageNo = 0;

	public int iPageSize = 0;

	/**
	 * The prototype array is created at declaration and its single element filled in the static
	 * block, giving the reader the element type for tag 3.
	 */
	static OrgGroupBuySellInfo[] cache_vList = new OrgGroupBuySellInfo[1];
	static {
		cache_vList[0] = new OrgGroupBuySellInfo();
	}
	public OrgGroupBuySellInfo[] vList = null;

	public GetOrgBuySellListRsp() {
	}

	public GetOrgBuySellListRsp(int iTotalDays, int iPageNo, int iPageSize, OrgGroupBuySellInfo[] vList) {
		this.iTotalDays = iTotalDays;
		this.iPageNo = iPageNo;
		this.iPageSize = iPageSize;
		this.vList = vList;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.iTotalDays = _is.read(this.iTotalDays, 0, false);
		this.iPageNo = _is.read(this.iPageNo, 1, false);
		this.iPageSize = _is.read(this.iPageSize, 2, false);
		this.vList = _is.read(cache_vList, 3, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(this.iTotalDays, 0);
		_os.write(this.iPageNo, 1);
		_os.write(this.iPageSize, 2);
		if (this.vList != null) {
			_os.write(this.vList, 3);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
