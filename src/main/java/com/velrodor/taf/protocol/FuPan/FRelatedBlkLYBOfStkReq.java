/*
 * Requests related-block data for one stock on a date. It sends a QtAst header under tag 0, a
 * StockInfo under tag 1 and an int date under tag 2. Reads go through static prototypes for the
 * two structs. Writes skip null structs but always emit the date, so an unset date goes out as 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 请求个股附属板块龙一板
public final class FRelatedBlkLYBOfStkReq extends JceStruct {
	public com.velrodor.taf.protocol.QtAst.HeaderInfo stHeader = null;
	public StockInfo stk = null;
	public int iDate = 0;
	static com.velrodor.taf.protocol.QtAst.HeaderInfo cache_stHeader;
	static StockInfo cache_stk;

	public FRelatedBlkLYBOfStkReq() {
	}

	@Override
	public void readFrom(final JceInputStream _ois) {
		_ois.beginRead();
		// HeaderInfo is named in full because it comes from the QtAst package rather than this
		// one.
		this.stHeader = (com.velrodor.taf.protocol.QtAst.HeaderInfo) _ois.read((JceStruct) FRelatedBlkLYBOfStkReq.cache_stHeader, 0, false);
		this.stk = (StockInfo) _ois.read((JceStruct) FRelatedBlkLYBOfStkReq.cache_stk, 1, false);
		this.iDate = _ois.read(this.iDate, 2, false);
		// Storing endRead's result in the static field means this read decides the precision used
		// by later writes of every struct.
		JceStruct._jce_double_precision_ = _ois.endRead();
	}

	@Override
	public void writeTo(final JceOutputStream _oos) {
		_oos.setDoublePrecision(JceStruct._jce_double_precision_);
		if (null != this.stHeader) {
			_oos.write((JceStruct) this.stHeader, 0);
		}
		if (null != this.stk) {
			_oos.write((JceStruct) this.stk, 1);
		}
		_oos.write(this.iDate, 2);
		_oos.endWrite();
	}

	public FRelatedBlkLYBOfStkReq(final com.velrodor.taf.protocol.QtAst.HeaderInfo stHeader, final StockInfo stk, final int iDate) {
		this.iDate = iDate;
		this.stHeader = stHeader;
		this.stk = stk;
	}

	public void display(final StringBuilder _os, final int _level) {
	}

	static {
		FRelatedBlkLYBOfStkReq.cache_stHeader = new com.velrodor.taf.protocol.QtAst.HeaderInfo();
		FRelatedBlkLYBOfStkReq.cache_stk = new StockInfo();
	}
}
