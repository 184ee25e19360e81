/*
 * Gson target for a paged list of stock rows, with the same total, size and records envelope as
 * the industry response. All numeric fields are boxed, so values absent from the JSON stay null
 * and must be checked before unboxing.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class RangeAllNorthStockRsp extends UPBaseBean {
    @SerializedName("total")
    public Integer total;
    @SerializedName("size")
    public Integer size;
    @SerializedName("records")
    public List<Records> records;

    /**
     * Same row shape as the industry records, but keyed by innerCode, stockCode and stockName. It
     * has no id, induName, induCode, induUniCode or tradeQty field.
     */
    public static class Records {
        @SerializedName("innerCode")
        public String innerCode;
        @SerializedName("stockCode")
        public String stockCode;
        @SerializedName("stockName")
        public String stockName;
        @SerializedName("date")
        public String date;
        @SerializedName("tflow5")
        public Double tflow5;
        @SerializedName("zdf")
        public Double zdf;
        @SerializedName("totalTradeAmount")
        public Double totalTradeAmount;
        @SerializedName("hsl")
        public Double hsl;
        @SerializedName("flowMarketValue")
        public Double flowMarketValue;
        @SerializedName("marketValue")
        public Double marketValue;
        @SerializedName("ratio")
        public Double ratio;
    }
}
