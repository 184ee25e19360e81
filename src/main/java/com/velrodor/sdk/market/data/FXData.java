package com.velrodor.sdk.market.data;

/**
 * 新股发行信息
 */
public class FXData {
    public int setCode;
    public String code;
    public String name;
    /**
     * 申购代码
     */
    public String bdCode;
    /**
     * 1 询价, 2 申购
     */
    public int type;
    public double price;
    /**
     * 询价价格区间
     */
    public double lowPrice;
    public double highPrice;
    public int startDate;
    public int endDate;
    /**
     * 询价对象数目区间
     */
    public double minVol;
    public double maxVol;
    /**
     * 发行数量
     */
    public double volume;
    /**
     * 定价方式: 0 未知, 1 询价, 2 定价, 3 竞价
     */
    public byte method;
}
