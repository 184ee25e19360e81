/*
 * Gson target for a paged list. total and size are top-level counts, and records holds one Records
 * entry per industry row. Every number, including the counts, is boxed, so a key missing from the
 * JSON leaves the field null rather than zero. Callers must null-check before unboxing or doing
 * arithmetic.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class RangeAllNorthInduRsp extends UPBaseBean {
    @SerializedName("total")
    public Integer total;
    @SerializedName("size")
    public Integer size;
    @SerializedName("records")
    public List<Records> records;

    public static class Records {
        @SerializedName("id")
        public Integer id;
        @SerializedName("induName")
        public String induName;
        @SerializedName("induCode")
        public String induCode;
        @SerializedName("induUniCode")
        public String induUniCode;
        @SerializedName("date")
        public String date;
        /**
         * The key is lowercase tflow5, so this field is filled only from that exact spelling and
         * not from tFlow5.
         */
        @SerializedName("tflow5")
        public Double tflow5;
        @SerializedName("zdf")
        public Double zdf;
        @SerializedName("totalTradeAmount")
        public Double totalTradeAmount;
        @SerializedName("hsl")
        public Double hsl;
        @SerializedName("tradeQty")
        public Double tradeQty;
        @SerializedName("flowMarketValue")
        public Double flowMarketValue;
        @SerializedName("marketValue")
        public Double marketValue;
        @SerializedName("ratio")
        public Double ratio;
    }
}
