/*
 * Holds a titled balance with its growth amount and growth rate. The empty constructor keeps a
 * no-argument path open for Gson. The four-argument one lets code build a row directly, taking
 * values in the order title, balance, growth, rate.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class LRInfo  extends UPBaseBean{

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 余额
     */
    @SerializedName("balance")
    public Double balance;
    /**
     * 增加金额
     */
    @SerializedName("balanceGrowth")
    public Double balanceGrowth;
    /**
     * 增加金额比率
     */
    @SerializedName("balanceGrowthRate")
    public Double balanceGrowthRate;

    public LRInfo() {

    }

    public LRInfo(String title, Double balance, Double balanceGrowth, Double balanceGrowthRate) {
        this.title = title;
        this.balance = balance;
        this.balanceGrowth = balanceGrowth;
        this.balanceGrowthRate = balanceGrowthRate;
    }
}
