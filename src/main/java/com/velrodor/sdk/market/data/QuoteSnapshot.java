/*
 * A flat set of public fields with no methods.
 */
package com.velrodor.sdk.market.data;

public class QuoteSnapshot {
    /**
     * Fields without initializers start at 0 or null, so underlyingCode and contractType are null
     * while code, name and label start as "".
     */
    public int market;
    public String underlyingCode;
    public int underlyingMarket;
    public int callOrPut;
    public int contractUnit;
    public double exercisePrice;
    public int endDate;
    public int daysLeft;
    public String contractType;

    public int setCode = 0;
    public String code = "";
    public int type = 0;
    public String name = "";
    public short flag = 0;
    public int precise = 0;
    public double price = 0.0D;
    public int tagType = 0;
    public int category = 0;
    public String label = "";
}
