package com.velrodor.sdk.market.data;

public class StockInfo2 {
    public int shtSetcode;
    public String sCode;
    public String sName;
    public String sYYCode;
    public double dYYPrice;
    public int shtType;
    public int shtStatus;
    public double dPrice;
    public int iStartTime;
    public int iEndTime;
    public double dYYVol;
    public double dRiseZF;

    /**
     * No field has an initializer, so the strings start null, unlike the "" defaults in StockBase.
     */
    public int setCode;
    public String code;
    public String name;
    public String longName;
    public double price;
    public int precise;
    public double changeRatio;
    public int tradeStatus;
    public int tagType;
    public int category;
    public int subCategory;
    public double netValue;
}
