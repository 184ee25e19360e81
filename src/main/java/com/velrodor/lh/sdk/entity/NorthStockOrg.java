/*
 * Wraps a list of Records with size and total counters, each boxed and null when absent.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class NorthStockOrg extends UPBaseBean {


    @SerializedName("size")
    public Integer size;
    @SerializedName("records")
    public List<Records> records;
    @SerializedName("total")
    public Integer total;

    /**
     * One row holding seatCode and shortName, with openInterest as a Long and marketValue and
     * tradeAmount as Doubles.
     */
    public static class Records {
        @SerializedName("openInterest")
        public Long openInterest;
        @SerializedName("marketValue")
        public Double marketValue;
        @SerializedName("shortName")
        public String shortName;
        @SerializedName("seatCode")
        public String seatCode;
        @SerializedName("tradeAmount")
        public Double tradeAmount;
    }
}
