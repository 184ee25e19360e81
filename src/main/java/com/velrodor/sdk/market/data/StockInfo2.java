/*
 * Plain record of public fields without initializers, so strings start null and numbers 0; after
 * the documented group come common stock fields such as code, name, price and category.
 */
package com.velrodor.sdk.market.data;

public class StockInfo2 {
    /**
     * 要约收购: 申报代码与其价格, 类型, 状态 (1 预受申报, 2 正在执行), 起止日期, 数量与溢价率
     */
    public String bdCode;
    public double bdPrice;
    public int type;
    public int status;
    public int startDate;
    public int endDate;
    public double volume;
    public double yjl;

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
