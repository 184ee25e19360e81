/*
 * Gson holder for a date string, a total count and a list of Info entries describing funds that
 * hold a stock. Info keeps amountRate, flowRate and holdChange exactly as received, and its three
 * getters return them divided by 100.
 */
package com.velrodor.lh.sdk.entity.stock;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class StockHoldFund extends UPBaseBean {
    @SerializedName("date")
    public String date;

    /**
     * Boxed Integer, so a missing total stays null instead of reading as 0.
     */
    @SerializedName("total")
    public Integer total;

    @SerializedName("list")
    public List<Info> list;

    public static class Info {
        @SerializedName("name")
        public String name;
        @SerializedName("fundId")
        public Integer fundId;
        @SerializedName("holdVolume")
        public Double holdVolume;
        @SerializedName("amountRate")
        public Double amountRate;
        @SerializedName("flowRate")
        public Double flowRate;
        @SerializedName("holdChange")
        public Double holdChange;
        @SerializedName("rank")
        public String rank;
        @SerializedName("annualized")
        public Double annualized;
        @SerializedName("maxDraw")
        public Double maxDraw;

        /**
         * Null passes through unchanged; otherwise the value is scaled, e.g. 12.5 returns 0.125.
         * Reading the field directly skips this scaling.
         */
        public Double getAmountRate() {
            if (amountRate != null) {
                return amountRate / 100;
            }
            return amountRate;
        }

        /**
         * Same rule as getAmountRate: null stays null, 40.0 returns 0.4.
         */
        public Double getFlowRate() {
            if (flowRate != null) {
                return flowRate / 100;
            }
            return flowRate;
        }

        /**
         * Same rule again; a negative change such as -3.0 returns -0.03.
         */
        public Double getHoldChange() {
            if (holdChange != null) {
                return holdChange / 100;
            }
            return holdChange;
        }

    }

}
