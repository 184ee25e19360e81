/*
 * Gson-mapped bean holding a date string and two primitive doubles. Because they are primitives,
 * an absent key reads as 0.0 rather than null.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class NorthStockZJData extends UPBaseBean {
    @SerializedName("date")
    public String date;
    @SerializedName("close")
    public double close;
    @SerializedName("totalTradeAmount")
    public double totalTradeAmount;
}
