/*
 * Request for the factor list, carrying scence, bReturnNum, tradeDate and collection under tags 0
 * to 3, with readFrom and writeTo using the same tag order.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFactorListReq extends JceStruct {

	public String scence;
	public boolean bReturnNum;
	public int tradeDate;
	public String collection;

	public GetFactorListReq() {
		scence = "";
		// bReturnNum defaults to true, so a request built with the no-arg constructor has it set
		// unless the caller clears it.
		bReturnNum = true;
		tradeDate = 0;
		collection = "";
	}

	public GetFactorListReq(String scence, boolean bReturnNum, int tradeDate, String collection) {
		this.scence = scence;
		this.bReturnNum = bReturnNum;
		this.tradeDate = tradeDate;
		this.collection = collection;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		scence = _is.readString(0, false);
		bReturnNum = _is.read(bReturnNum, 1, false);
		tradeDate = _is.read(tradeDate, 2, false);
		collection = _is.readString(3, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (scence != null) {
			_os.write(scence, 0);
		}
		// The boolean and the int are always written, even at their defaults; only null strings
		// are skipped.
		_os.write(bReturnNum, 1);
		_os.write(tradeDate, 2);
		if (collection != null) {
			_os.write(collection, 3);
		}
		_os.endWrite();
	}

}
