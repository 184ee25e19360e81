/*
 * Holds one market-wide capital trend point on top of BarBean: the current price, its change, and
 * a display precision. Setting the price also passes it on to BarBean.
 */
package com.velrodor.entity;

import com.velrodor.common.entity.BarBean;

/**
 * 大盘资金趋势指标数据
 * 
 */
public class CapitalTrendData extends BarBean {

	private double nowPrice = 0.0;
	private double changeValue = 0.0;

	private int precise = 2;

	public double getChangeValue() {
		return changeValue;
	}

	public double getNowPrice() {
		return nowPrice;
	}

	public int getPrecise() {
		return precise;
	}

	public void setChangeValue(double changeValue) {
		this.changeValue = changeValue;
	}

	public void setNowPrice(double nowPrice) {
		this.nowPrice = nowPrice;
		// Hands the same price to BarBean's setNum, so the base class gets it whenever nowPrice
		// changes.
		super.setNum(nowPrice);
	}

	public void setPrecise(int precise) {
		this.precise = precise;
	}
}
