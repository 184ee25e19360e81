/*
 * Holds one stock within a block as tags 0 to 8. The fields are market, code and name, price and
 * change rate, three integer counters and a text reason. writeTo emits them in tag order and skips
 * the three strings when null, while readFrom reads every tag with false as the third argument.
 * Instances appear as the values of the map in QBlockStockList.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 板块单个股票
 */
public final class QBlockStockItem extends JceStruct {

    /**
     * market is tag 0 and is always written; code is tag 1.
     */
    public short market = 0;
    public String code = "";
    // 股票中文名称
    public String name = "";
    /**
     * Tags 3 and 4 are written unconditionally as doubles.
     */
    public double price = 0.0;
    public double chgrate = 0.0;
    // continual day zt in 30 days
    public int dayzt30 = 0;
    // continual zt in recently 30 days
    public int leadup30 = 0;
    // dragon head index
    public int dragonheadidx = 0;
    // 入选原因
    public String rxreason = "";

	public QBlockStockItem() {
	}

	public QBlockStockItem(short market, String code, String name, double price, double chgrate, int dayzt30, int leadup30, int dragonheadidx, String rxreason) {
		this.market = market;
		this.code = code;
		this.name = name;
		this.price = price;
		this.chgrate = chgrate;
		this.dayzt30 = dayzt30;
		this.leadup30 = leadup30;
		this.dragonheadidx = dragonheadidx;
		this.rxreason = rxreason;
	}

	/**
	 * Reads in the same order writeTo writes. The three strings come through readString at tags 1,
	 * 2 and 8.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		this.market = _is.read(market, 0, false);
		this.code = _is.readString(1, false);
		this.name = _is.readString(2, false);
		this.price = _is.read(price, 3, false);
		this.chgrate = _is.read(chgrate, 4, false);
		this.dayzt30 = _is.read(dayzt30, 5, false);
		this.leadup30 = _is.read(leadup30, 6, false);
		this.dragonheadidx = _is.read(dragonheadidx, 7, false);
		this.rxreason = _is.readString(8, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(market, 0);
        // Each string tag has its own null check. A null name therefore drops tag 2 alone and
        // leaves tags 3 to 8 in place.
        if (null != code) _os.write(code, 1);
        if (null != name) _os.write(name, 2);
        _os.write(price, 3);
        _os.write(chgrate, 4);
        _os.write(dayzt30, 5);
        _os.write(leadup30, 6);
        _os.write(dragonheadidx, 7);
        if (null != rxreason) _os.write(rxreason, 8);
        _os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
