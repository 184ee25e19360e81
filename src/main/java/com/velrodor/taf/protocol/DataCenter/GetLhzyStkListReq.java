/*
 * Request carrying a business id, a date, two boolean flags and a strategy type, serialised under
 * tags 0 to 4. writeTo skips a null sBusId but always writes the primitives, so a decoder sees
 * every numeric and boolean field even when it holds its default. readFrom passes each primitive's
 * current value as the fallback for its tag, so absent tags keep whatever the instance already
 * held.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLhzyStkListReq extends JceStruct {

	static int cache_eStrategyType;

	public String sBusId = "";

	public int iDate = 0;

	/**
	 * Defaults to true, unlike bNeedStkShortName, and readFrom keeps this default when tag 2 is
	 * missing from the input.
	 */
	public boolean bNeedBuySellList = true;

	public boolean bNeedStkShortName = false;

	public int eStrategyType = 0;

	public GetLhzyStkListReq() {
	}

	public GetLhzyStkListReq(String sBusId, int iDate, boolean bNeedBuySellList, boolean bNeedStkShortName, int eStrategyType) {
		this.sBusId = sBusId;
		this.iDate = iDate;
		this.bNeedBuySellList = bNeedBuySellList;
		this.bNeedStkShortName = bNeedStkShortName;
		this.eStrategyType = eStrategyType;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.sBusId = _is.readString(0, false);
		this.iDate = _is.read(this.iDate, 1, false);
		this.bNeedBuySellList = _is.read(this.bNeedBuySellList, 2, false);
		this.bNeedStkShortName = _is.read(this.bNeedStkShortName, 3, false);
		this.eStrategyType = _is.read(this.eStrategyType, 4, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (this.sBusId != null) {
			_os.write(this.sBusId, 0);
		}
		_os.write(this.iDate, 1);
		_os.write(this.bNeedBuySellList, 2);
		_os.write(this.bNeedStkShortName, 3);
        // The strategy type is a plain int on the wire; any value, including ones outside a known
        // set, is written unchanged.
        _os.write(this.eStrategyType, 4);
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
