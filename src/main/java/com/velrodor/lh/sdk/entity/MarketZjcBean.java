/*
 * Bundles the data for one stock from a single JSON response: a header with price and change, a
 * summery with counts, day and week candle lists, per-date hold counts, recent detail rows and a
 * hold history. The nested types are plain Gson holders. Primitive fields read as 0 when their key
 * is absent, while the lists stay null.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class MarketZjcBean extends UPBaseBean {

    /**
     * One change record for the person in indivName, with post mngPost. changeType is an int code
     * and the volumes, price, rates and amount are doubles.
     */
    public static class RecentDetails {
        @SerializedName("date")
        public String date;
        @SerializedName("indivName")
        public String indivName;
        @SerializedName("mngPost")
        public String mngPost;
        @SerializedName("changeType")
        public int changeType;
        @SerializedName("changeVol")
        public double changeVol;
        @SerializedName("endVol")
        public double endVol;
        @SerializedName("avaPrice")
        public double avaPrice;
        @SerializedName("changeRate")
        public double changeRate;
        @SerializedName("rise")
        public double rise;
        @SerializedName("changeAmount")
        public double changeAmount;
        @SerializedName("indivUniCode")
        public long indivUniCode;
    }

    /**
     * Per-date add and reduce counts, both 0 when missing.
     */
    public static class HoldK {
        @SerializedName("date")
        public String date;
        @SerializedName("add")
        public int add;
        @SerializedName("reduce")
        public int reduce;
    }

    /**
     * One candle with open, high, low and close, reused by both dayK and weekK.
     */
    public static class KData {
        @SerializedName("date")
        public String date;
        @SerializedName("close")
        public double close;
        @SerializedName("open")
        public double open;
        @SerializedName("high")
        public double high;
        @SerializedName("low")
        public double low;
    }

    public static class StockHeader {
        @SerializedName("innerCode")
        public String innerCode;
        @SerializedName("stockName")
        public String stockName;
        @SerializedName("stockCode")
        public String stockCode;
        @SerializedName("close")
        public double close;
        @SerializedName("change")
        public double change;
        @SerializedName("zdf")
        public double zdf;
    }

    /**
     * Keyed as summery in the JSON, matching the field below.
     */
    public static class Summery {
        @SerializedName("changeNum")
        public int changeNum;
        @SerializedName("cumulativeChange")
        public double cumulativeChange;
    }

    /**
     * Per-date close paired with changeVol.
     */
    public static class StockHoldHistory {
        @SerializedName("date")
        public String date;
        @SerializedName("close")
        public double close;
        @SerializedName("changeVol")
        public double changeVol;
    }

    @SerializedName("summery")
    public Summery summery;
    @SerializedName("stockHeader")
    public StockHeader stockHeader;
    @SerializedName("dayK")
    public List<KData> dayK;
    @SerializedName("weekK")
    public List<KData> weekK;
    @SerializedName("holdK")
    public List<HoldK> holdK;
    @SerializedName("recentDetails")
    public List<RecentDetails> recentDetails;
    @SerializedName("stockHoldHistory")
    public List<StockHoldHistory> stockHoldHistory;




}
