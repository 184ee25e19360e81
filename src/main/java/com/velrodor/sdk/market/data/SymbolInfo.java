/*
 * Public fields with no initializers, so code and name start null and the ints 0.
 */
package com.velrodor.sdk.market.data;

public class SymbolInfo {
    public int market;
    public int type;
    public int time;
    public int date;

    public int setCode;
    public String code;
    public String name;
    public int tradeStatus;
    public int precise;
    public int flag;
}
