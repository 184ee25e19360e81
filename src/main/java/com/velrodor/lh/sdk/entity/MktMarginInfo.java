/*
 * Holds one date's margin statistics for the market class in mktClsPar, read from JSON. Each
 * measure comes as a triple of value, growth and growth rate: buyBalance, buyValue, sellBalance,
 * sellSmt, totalBalance and totalValue. Every number is boxed, so any missing key stays null and
 * must be checked before unboxing.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class MktMarginInfo extends UPBaseBean {
    /**
     统计日期
     */

    @SerializedName("date")
    public String date;
    /**
     市场交易类别
     */
    @SerializedName("mktClsPar")
    public Integer mktClsPar;
    /**
     融资余额
     */
    @SerializedName("buyBalance")
    public Double buyBalance;
    /**
     融资增加值
     */
    @SerializedName("buyBalanceGrowth")
    public Double buyBalanceGrowth;
    /**
     融资增加比率
     */
    @SerializedName("buyBalanceGrowthRate")
    public Double buyBalanceGrowthRate;
    /**
     融资买入额
     */
    @SerializedName("buyValue")
    public Double buyValue;
    /**
     融资买入额增加值
     */
    @SerializedName("buyValueGrowth")
    public Double buyValueGrowth;
    /**
     融资买入额增加比率
     */
    @SerializedName("buyValueGrowthRate")
    public Double buyValueGrowthRate;
    /**
     融券余额
     */
    @SerializedName("sellBalance")
    public Double sellBalance;
    /**
     融券余额增加值
     */
    @SerializedName("sellBalanceGrowth")
    public Double sellBalanceGrowth;
    /**
     融券余额增加比率
     */
    @SerializedName("sellBalanceGrowthRate")
    public Double sellBalanceGrowthRate;
    /**
     融券卖出量
     */
    @SerializedName("sellSmt")
    public Double sellSmt;
    /**
     融券卖出量增加值
     */
    @SerializedName("sellSmtGrowth")
    public Double sellSmtGrowth;
    /**
     融券卖出量增加比率
     */
    @SerializedName("sellSmtGrowthRate")
    public Double sellSmtGrowthRate;
    /**
     融资融券余额
     */
    @SerializedName("totalBalance")
    public Double totalBalance;
    /**
     融资融券余额增加值
     */
    @SerializedName("totalBalanceGrowth")
    public Double totalBalanceGrowth;
    /**
     融资融券余额增加比率
     */
    @SerializedName("totalBalanceGrowthRate")
    public Double totalBalanceGrowthRate;
    /**
     融资融券交易总额
     */
    @SerializedName("totalValue")
    public Double totalValue;
    /**
     融资融券交易总额增加值
     */
    @SerializedName("totalValueGrowth")
    public Double totalValueGrowth;
    /**
     融资融券交易总额增加比率
     */
    @SerializedName("totalValueGrowthRate")
    public Double totalValueGrowthRate;

}
