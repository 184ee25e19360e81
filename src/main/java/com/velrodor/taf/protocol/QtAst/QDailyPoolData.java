/*
 * Pairs one trade date with its array of pool items: the date at tag 0, the array at tag 1. The
 * date is always written; the array only when non-null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 每一天的股池信息
 */
public final class QDailyPoolData extends JceStruct {

    // 交易日期
    public int tradeDate = 0;
    // 股票列表
    public QPoolItem[] vStock = null;

	public QDailyPoolData() {
	}

	public QDailyPoolData(int tradeDate, QPoolItem[] vStock) {
		this.tradeDate = tradeDate;
		this.vStock = vStock;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.tradeDate = _is.read(tradeDate, 0, false);
		this.vStock = _is.read(cache_vStock, 1, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(tradeDate, 0);
        if (null != vStock) _os.write(vStock, 1);
        _os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

    /**
     * A one-element template holding a default QPoolItem, shared by all instances and passed to
     * read for tag 1.
     */
    static QPoolItem[] cache_vStock = new QPoolItem[] { new QPoolItem() };

}
