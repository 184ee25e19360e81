/*
 * Response wrapping a single OrgBaseFieldInfo struct under tag 0. writeTo omits it when null, and
 * readFrom uses the static prototype only to identify the nested type, casting the reader's result
 * back to OrgBaseFieldInfo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgBaseFieldDataRsp extends JceStruct {

	/**
	 * Shared by all instances as a type template for tag 0; the instance field starts null until
	 * the constructor or readFrom sets it.
	 */
	static OrgBaseFieldInfo cache_orgBaseFieldInfo;
	static {
		cache_orgBaseFieldInfo = new OrgBaseFieldInfo();
	}
	public OrgBaseFieldInfo orgBaseFieldInfo = null;

	public GetOrgBaseFieldDataRsp() {
	}

	public GetOrgBaseFieldDataRsp(OrgBaseFieldInfo orgBaseFieldInfo) {
		this.orgBaseFieldInfo = orgBaseFieldInfo;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.orgBaseFieldInfo = ((OrgBaseFieldInfo) _is.read(cache_orgBaseFieldInfo, 0, false));
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.orgBaseFieldInfo != null) {
			_os.write(this.orgBaseFieldInfo, 0);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
