package com.velrodor.lh.sdk.entity;

import com.google.gson.p.c;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class RangeAllNorthStockRsp extends UPBaseBean {
    @c("total")
    public Integer total;
    @c("size")
    public Integer size;
    /**
     * This is null when the payload has no records key.
     */
    @c("records")
    public List<Records> records;

    /**
     * Same shape as the industry records, but keyed by stock and without id or tradeQty.
     */
    public static class Records {
        @c("innerCode")
        public String innerCode;
        @c("stockCode")
        public String stockCode;
        @c("stockName")
        public String stockName;
        @c("date")
        public String date;
        @c("tflow5")
        public Double tflow5;
        @c("zdf")
        public Double zdf;
        @c("totalTradeAmount")
        public Double totalTradeAmount;
        @c("hsl")
        public Double hsl;
        @c("flowMarketValue")
        public Double flowMarketValue;
        @c("marketValue")
        public Double marketValue;
        @c("ratio")
        public Double ratio;
    }
}
