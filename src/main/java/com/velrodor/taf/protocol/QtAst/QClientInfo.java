/*
 * Carries a byte array at tag 0 and a string at tag 1. Each is written only when non-null and read
 * with false as the third argument. The request structs here embed it at their tag 1.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 公共结构体
 */
public final class QClientInfo extends JceStruct {

    public byte[] vGuid = null;
    public String sXua = "";

	public QClientInfo() {
	}

	public QClientInfo(byte[] vGuid, String sXua) {
		this.vGuid = vGuid;
		this.sXua = sXua;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.vGuid = _is.read(cache_vGuid, 0, false);
		this.sXua = _is.readString(1, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != vGuid) _os.write(vGuid, 0);
        if (null != sXua) _os.write(sXua, 1);
        _os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

    /**
     * This single-byte template array is given to read for tag 0; vGuid takes what read returns.
     */
    static byte[] cache_vGuid = new byte[] { 0 };
}
