/*
 * Request for a paged list carrying a business id, a group code, a page number and a page size
 * under tags 0 to 3. readFrom and writeTo handle the tags in the same order, and the numbers must
 * stay in step with whatever decodes the message. All three ints are always written, while a null
 * sBusId is left out.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgBuySellListReq extends JceStruct {

	public String sBusId = "";

	public int iGroupCode = 0;

	public int iPageNo = 0;

	public int iPageSize = 0;

	public GetOrgBuySellListReq() {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.sBusId = _is.readString(0, false);
		this.iGroupCode = _is.read(this.iGroupCode, 1, false);
		this.iPageNo = _is.read(this.iPageNo, 2, false);
		this.iPageSize = _is.read(this.iPageSize, 3, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.sBusId != null) {
			_os.write(this.sBusId, 0);
		}
		_os.write(this.iGroupCode, 1);
		_os.write(this.iPageNo, 2);
		_os.write(this.iPageSize, 3);
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	/**
	 * Assigns the arguments without checks, so a null sBusId passed here is silently dropped by
	 * writeTo.
	 */
	public GetOrgBuySellListReq(String sBusId, int iGroupCode, int iPageNo, int iPageSize) {
		this.sBusId = sBusId;
		this.iGroupCode = iGroupCode;
		this.iPageNo = iPageNo;
		this.iPageSize = iPageSize;
	}


}
