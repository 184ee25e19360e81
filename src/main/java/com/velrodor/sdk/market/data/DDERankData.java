package com.velrodor.sdk.market.data;

/**
 * DDE 排行的一项
 */
public class DDERankData extends StockBase {
    public double turnoverRate;
    /**
     * DDX, DDY, DDZ, DDF, then DDX and DDY over 5 and over 60 days, in the rank's column order.
     */
    public double firstDdeValue;
    public double secondDdeValue;
    public double thirdDdeValue;
    public double fourthDdeValue;
    public double fifthDdeValue;
    public double sixthDdeValue;
    public double seventhDdeValue;
    public double eighthDdeValue;
}
