/*
 * Plain holder mixing range statistics, per-bar values and company fundamentals for one security,
 * with a list of CompanyItem rows; with no methods, each value is whatever the filling code
 * assigned.
 */
package com.velrodor.sdk.market.data;

import java.util.List;

public class CompanyInfo {
    /**
     * 区间统计: 涨跌幅 (a fraction), 主力净流入, 流入, 流出, 流入流出比, 净流入/流出天数, 成交额, 换手率.
     */
    public int setCode;
    /**
     * With changeRatio as a fraction, 0.032 stands for a 3.2% move.
     */
    public double changeRatio;
    public double netInflow;
    public double inflow;
    public double outflow;
    public double inOutRatio;
    public int inflowDays;
    public int outflowDays;
    public double amount;
    public double turnoverRate;
    /**
     * 超大单, 大单, 中单 and 小单, one per bar.
     */
    public double firstBarValue;
    public double secondBarValue;
    public double thirdBarValue;
    public double fourthBarValue;
    /**
     * 异动统计 columns that the range-stats reply does not carry; they stay 0.
     */
    public double netOutflow;
    public double coreVolumeRatio;
    public int riseFallCount;
    public int appearCount;

    /**
     * These fields start at "" or 0 rather than null, while items has no initializer and starts
     * null.
     */
    public String code = "";
    public short market = 0;
    public String name = "";
    public double marketValue = 0.0D;
    public double floatValue = 0.0D;
    public double peRatio = 0.0D;
    public double pbRatio = 0.0D;
    public double roe = 0.0D;
    public double eps = 0.0D;
    public double navPerShare = 0.0D;
    public int year = 0;
    public int quarter = 0;
    public double netAsset = 0.0D;
    public double totalDebt = 0.0D;
    public double totalRevenue = 0.0D;
    public double netProfit = 0.0D;
    public List<CompanyItem> items;

    /**
     * Not final, unlike most nested classes here, so it can be subclassed; its strings start as ""
     * and its numbers at 0.
     */
    public static class CompanyItem {
        public int setCode;
        public double changeRatio;
        public short type = 0;
        public String code = "";
        public String name = "";
        public double value = 0.0D;
    }
}
