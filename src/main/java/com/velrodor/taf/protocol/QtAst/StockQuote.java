/*
 * Plain data holder for a single stock's quote and descriptive fields. It has no serialization
 * methods, and its string fields start empty rather than null.
 */
package com.velrodor.taf.protocol.QtAst;

public class StockQuote {

    public short market;
    public String code = "";
    public double open;
    public double close;
    public double price;
    public double high;
    public double low;
    public String name = "";
    public String remark = "";
    public double nowPrice;
    public double chgRatio;
    public double turnoverRate;
    public double peRatio;
    public double peRatioDynamic;
    public String induName = "";
}
