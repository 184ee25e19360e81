/*
 * Response carrying two independent arrays, OrgGroupInfo entries under tag 0 and OrgGroupRelaInfo
 * entries under tag 1. Each has its own static one-element prototype telling the reader the
 * element type. writeTo skips each array separately when it is null, so one list can be sent
 * without the other, and readFrom reads them in tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgGroupRelaListRsp extends JceStruct {

	static OrgGroupInfo[] cache_vGroupList;
	static {
		cache_vGroupList = new OrgGroupInfo[1];
		cache_vGroupList[0] = new OrgGroupInfo();
	}
	public OrgGroupInfo[] vGroupList = null;

	/**
	 * A separate prototype from cache_vGroupList is needed because the element type differs;
	 * sharing one would make the reader build the wrong struct for tag 1.
	 */
	static OrgGroupRelaInfo[] cache_vRelaList;
	static {
		cache_vRelaList = new OrgGroupRelaInfo[1];
		cache_vRelaList[0] = new OrgGroupRelaInfo();
	}
	public OrgGroupRelaInfo[] vRelaList = null;

	public GetOrgGroupRelaListRsp() {
	}

	public GetOrgGroupRelaListRsp(OrgGroupInfo[] vGroupList, OrgGroupRelaInfo[] vRelaList) {
		this.vGroupList = vGroupList;
		this.vRelaList = vRelaList;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.vGroupList = _is.read(cache_vGroupList, 0, false);
		this.vRelaList = _is.read(cache_vRelaList, 1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.vGroupList != null) {
			_os.write(this.vGroupList, 0);
		}
		if (this.vRelaList != null) {
			_os.write(this.vRelaList, 1);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
