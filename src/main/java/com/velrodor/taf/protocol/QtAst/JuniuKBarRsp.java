/*
 * Holds the reply to the bar request: the market at tag 0, the code at tag 1 and an array of bar
 * records at tag 2. The tags are written in that order and read back by the same numbers. The code
 * and the array are written only when non-null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 巨牛日线应答
 */
public final class JuniuKBarRsp extends JceStruct {

    // 市场代码
    public short shtMarket = 0;
    // 股票代码
    public String sCode = "";
    // 巨牛日线
    public JuniuBarData[] vBar = null;

	public JuniuKBarRsp() {
	}

	public JuniuKBarRsp(short shtMarket, String sCode, JuniuBarData[] vBar) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.vBar = vBar;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.shtMarket = _is.read(shtMarket, 0, false);
		this.sCode = _is.readString(1, false);
		this.vBar = _is.read(cache_vBar, 2, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(shtMarket, 0);
        if (null != sCode) _os.write(sCode, 1);
        if (null != vBar) _os.write(vBar, 2);
        _os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

    /**
     * This one-element array holds a single default JuniuBarData and is passed to read for tag 2.
     * vBar receives what read returns, not this shared array.
     */
    static JuniuBarData[] cache_vBar = new JuniuBarData[] { new JuniuBarData() };

}
