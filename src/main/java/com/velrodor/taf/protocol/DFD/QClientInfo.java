/*
 * Client details carried inside SearchReq: a byte array under tag 0 and a string under tag 1.
 * writeTo skips either one when it is null; vGuid starts null, while sXua starts as an empty
 * string.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QClientInfo extends JceStruct {

	public byte[] vGuid;
	public String sXua;

	public QClientInfo() {
		vGuid = null;
		sXua = "";
	}

	public QClientInfo(byte[] vGuid, String sXua) {
		this.vGuid = vGuid;
		this.sXua = sXua;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		vGuid = _is.read(cache_vGuid, 0, false);
		sXua = _is.readString(1, false);
		_jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		if (vGuid != null) {
			_os.write(vGuid, 0);
		}
		if (sXua != null) {
			_os.write(sXua, 1);
		}
		_os.endWrite();
	}

	/**
	 * A one-byte array holding 0, used only as the read template for tag 0.
	 */
	static byte[] cache_vGuid;

	static {
		cache_vGuid = new byte[1];
		byte guidByte = 0;
		cache_vGuid[0] = guidByte;
	}
}
