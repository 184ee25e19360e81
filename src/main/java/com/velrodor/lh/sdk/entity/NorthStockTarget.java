/*
 * Gson-mapped record for a single stock row. The JSON key tFlow5 has a capital F, and Gson matches
 * names exactly, so it differs from the tflow5 key used by the range records.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class NorthStockTarget extends UPBaseBean {
    @SerializedName("date")
    public String date;
    @SerializedName("innerCode")
    public String innerCode;
    @SerializedName("stockCode")
    public String stockCode;
    @SerializedName("tFlow5")
    public Double tFlow5;
    @SerializedName("tradeAmount")
    public Double tradeAmount;
    @SerializedName("stockName")
    public String stockName;
}
