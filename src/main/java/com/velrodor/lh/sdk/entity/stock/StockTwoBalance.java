/*
 * Gson holder for a summary list and a list of dated records of total balance, buy value and ratio
 * figures. tabIndex carries no JSON key annotation and keeps UI state next to the data; it starts
 * at 0.
 */
package com.velrodor.lh.sdk.entity.stock;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class StockTwoBalance extends UPBaseBean {

    /**
     * Arrives as a list of Summary objects rather than a single object, so callers pick an
     * element, usually by index.
     */
    @SerializedName("summary")
    public List<Summary> summary;
    @SerializedName("records")
    public List<Records> records;
    /**
     * 记录当前选中的标签
     */
    public int tabIndex;

    /**
     * All values are boxed Double, so a missing key stays null and needs checking before unboxing.
     */
    public static class Summary {
        @SerializedName("totalBalance")
        public Double totalBalance;
        @SerializedName("buyValue")
        public Double buyValue;
        @SerializedName("yesterdayBuyValue")
        public Double yesterdayBuyValue;
        @SerializedName("buyRatio")
        public Double buyRatio;
        @SerializedName("totalRbd")
        public Double totalRbd;
        @SerializedName("buyRbd")
        public Double buyRbd;
        @SerializedName("buyRatioRbd")
        public Double buyRatioRbd;
    }

    /**
     * One dated row; date is a raw string and the numbers are boxed, so absent values read as
     * null, not 0.
     */
    public static class Records {
        @SerializedName("date")
        public String date;
        @SerializedName("totalBalance")
        public Double totalBalance;
        @SerializedName("buyValue")
        public Double buyValue;
        @SerializedName("rbd")
        public Double rbd;
        @SerializedName("buyRatio")
        public Double buyRatio;
    }
}
