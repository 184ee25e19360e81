/*
 * One bar as plain public fields with no logic. The date is an int and minutes a short, prices and
 * amounts are doubles, and volumes and counts are longs.
 */
package com.velrodor.sdk.market.data;

/**
 * 一根K线 (日期/分钟, 开高低收, 成交量额, 盘后成交, 涨跌停价)
 */
public class UPMarketKLineData {
    public int date;
    public short minutes;
    public double openPrice;
    public double highPrice;
    public double lowPrice;
    public double closePrice;
    public double dealAmount;
    public long dealVol;
    public double settlementPrice;
    public long afterDealVol;
    public double afterDealAmount;
    public long afterDealNum;
    public double turnoverRate;
    public double ztPrice;
    public double dtPrice;
    public double swingRatio;
}
