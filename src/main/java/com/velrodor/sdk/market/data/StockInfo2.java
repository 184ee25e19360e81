package com.velrodor.sdk.market.data;

public class StockInfo2 {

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
