/*
 * Holds one industry's row for a date: code, name and unique code, plus three boxed Double
 * figures, tradeQty, tFlow5 and totalTradeAmount, each null when absent.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class NorthInduTarget extends UPBaseBean {


    @SerializedName("induCode")
    public String induCode;
    @SerializedName("induName")
    public String induName;
    @SerializedName("tradeQty")
    public Double tradeQty;
    @SerializedName("date")
    public String date;
    @SerializedName("tFlow5")
    public Double tFlow5;
    @SerializedName("totalTradeAmount")
    public Double totalTradeAmount;
    @SerializedName("induUniCode")
    public String induUniCode;
}
