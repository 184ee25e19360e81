/*
 * Gson holder for a point string and a list of ThemeList entries. Each entry links a stock (inner
 * code, name) to a theme and concept (codes, name, level) and carries price-related values, a
 * status, a reason, an introduction and audit fields. Only zdf and themeZdf are parsed as numbers;
 * the remaining values are kept as the server's strings.
 */
package com.velrodor.lh.sdk.entity.stock;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class StockTCLDInfo extends UPBaseBean {

    @SerializedName("point")
    public String point;

    /**
     * Null when the JSON has no themeList key, so callers iterate only after a null check.
     */
    @SerializedName("themeList")
    public List<ThemeList> themeList;

    /**
     * Separate from the outer class; its own point field is mapped from each list element, not
     * from the top-level point.
     */
    public static class ThemeList {
        @SerializedName("themeCode")
        public String themeCode;
        @SerializedName("conceptCode")
        public String conceptCode;
        @SerializedName("conceptLevel")
        public String conceptLevel;
        @SerializedName("innerCode")
        public String innerCode;
        @SerializedName("createBy")
        public String createBy;
        @SerializedName("zdf")
        public Double zdf;
        /**
         * close, stockClose, ratio and stockRatio are strings, so any arithmetic on them needs
         * parsing first and may fail on non-numeric text.
         */
        @SerializedName("close")
        public String close;
        @SerializedName("stockClose")
        public String stockClose;
        @SerializedName("themeZdf")
        public Double themeZdf;
        @SerializedName("ratio")
        public String ratio;
        @SerializedName("stockRatio")
        public String stockRatio;
        @SerializedName("point")
        public String point;
        @SerializedName("status")
        public String status;
        @SerializedName("conceptName")
        public String conceptName;
        @SerializedName("stockName")
        public String stockName;
        /**
         * joinTime, createTime and modifyTime stay raw strings; no date parsing happens in this
         * class.
         */
        @SerializedName("joinTime")
        public String joinTime;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("modifyBy")
        public String modifyBy;
        @SerializedName("modifyTime")
        public String modifyTime;
        @SerializedName("id")
        public String id;
        @SerializedName("reason")
        public String reason;
        @SerializedName("introduction")
        public String introduction;
    }
}
