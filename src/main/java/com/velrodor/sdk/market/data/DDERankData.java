package com.velrodor.sdk.market.data;

/**
 * DDE 排行的一项
 */
public class DDERankData extends StockBase {
    public double mainIn;
    public double mainOut;
    public double mainInRatio;
    public double mainOutRatio;
    public double hugeIn;
    public double hugeOut;
    public double hugeInRatio;
    public double hugeOutRatio;
    public double ddeValue;
    public double turnoverRate;
    public double ddx;
    public double ddy;
    public double ddz;
    public double ddf;
    public double ddx5;
    public double ddy5;
    public double ddx60;
    public double ddy60;
}
