/*
 * Request carrying a business id, an array of label code strings, a start date, a page size and a
 * refresh flag under tags 0 to 4. writeTo skips either reference field when it is null, while the
 * int and boolean fields are always written, so a zero page size still reaches the decoder.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetNewsFlashByLabCodeArrayAppReq extends JceStruct {

	public String sBusId = "";

	/**
	 * Prototype holding one empty string, which tells the reader that tag 1 is a string array; it
	 * is static and shared by every instance.
	 */
	static String[] cache_vLabCode;
	static {
		cache_vLabCode = new String[1];
		cache_vLabCode[0] = "";
	}
	public String[] vLabCode = null;

	public int iStartDate = 0;

	public int iPageSize = 0;

	/**
	 * Defaults to true, and readFrom keeps the current value when tag 4 is absent, so a decoded
	 * request stays true unless the input says otherwise.
	 */
	public boolean bIsRefresh = true;

	public GetNewsFlashByLabCodeArrayAppReq() {
	}

	public GetNewsFlashByLabCodeArrayAppReq(String sBusId, String[] vLabCode, int iStartDate, int iPageSize, boolean bIsRefresh) {
		this.sBusId = sBusId;
		this.vLabCode = vLabCode;
		this.iStartDate = iStartDate;
		this.iPageSize = iPageSize;
		this.bIsRefresh = bIsRefresh;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.sBusId = _is.readString(0, false);
		this.vLabCode = _is.read(cache_vLabCode, 1, false);
		this.iStartDate = _is.read(this.iStartDate, 2, false);
		this.iPageSize = _is.read(this.iPageSize, 3, false);
		this.bIsRefresh = _is.read(this.bIsRefresh, 4, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.sBusId != null) {
			_os.write(this.sBusId, 0);
		}
		if (this.vLabCode != null) {
			_os.write(this.vLabCode, 1);
		}
		_os.write(this.iStartDate, 2);
		_os.write(this.iPageSize, 3);
		_os.write(this.bIsRefresh, 4);
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
