/*
 * Encodes a request for a stock's bars between a start date and an end date. The client block sits
 * at tag 1, market and code at tags 2 and 3, the dates at 4 and 5, and a today flag at 6. readFrom
 * passes true as the third argument only for market and code. writeTo writes every tag except the
 * client block unconditionally.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 巨牛日线请求
 */
public final class JuniuKBarReq extends JceStruct {

    // 公共参数
    public QClientInfo stClient = null;
    // 市场代码
    public short shtMarket = 0;
    // 股票代码
    public String sCode = "";
    // 起始时间
    public int iStartDate = 0;
    // 结束时间
    public int iEndDate = 0;
    // 是否查询当日数据, 默认false
    public boolean queryToday = false;

	public JuniuKBarReq() {
	}

	public JuniuKBarReq(QClientInfo stClient, short shtMarket, String sCode, int iStartDate, int iEndDate, boolean queryToday) {
		this.stClient = stClient;
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.iStartDate = iStartDate;
		this.iEndDate = iEndDate;
		this.queryToday = queryToday;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.stClient = (QClientInfo) _is.read(cache_stClient, 1, false);
		this.shtMarket = _is.read(shtMarket, 2, true);
		this.sCode = _is.readString(3, true);
		this.iStartDate = _is.read(iStartDate, 4, false);
		this.iEndDate = _is.read(iEndDate, 5, false);
		this.queryToday = _is.read(queryToday, 6, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The client block is the only field here guarded by a null check.
        if (null != stClient) _os.write(stClient, 1);
        _os.write(shtMarket, 2);
        _os.write(sCode, 3);
        _os.write(iStartDate, 4);
        _os.write(iEndDate, 5);
        _os.write(queryToday, 6);
        _os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

    /**
     * This template is shared by all instances and handed to read for tag 1; its result is cast to
     * QClientInfo.
     */
    static QClientInfo cache_stClient = new QClientInfo();

}
