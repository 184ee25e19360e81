package com.velrodor.lh.sdk.entity;

import com.google.gson.p.c;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class RangeAllNorthInduRsp extends UPBaseBean {
    /**
     * total and size are boxed Integers. records is null when the payload has no records key.
     */
    @c("total")
    public Integer total;
    @c("size")
    public Integer size;
    @c("records")
    public List<Records> records;

    /**
     * Static, so a record can be built without an enclosing response object.
     */
    public static class Records {
        @c("id")
        public Integer id;
        @c("induName")
        public String induName;
        @c("induCode")
        public String induCode;
        @c("induUniCode")
        public String induUniCode;
        @c("date")
        public String date;
        /**
         * This key is lower-case "tflow5". All numbers here are boxed, so absent values stay null.
         */
        @c("tflow5")
        public Double tflow5;
        @c("zdf")
        public Double zdf;
        @c("totalTradeAmount")
        public Double totalTradeAmount;
        @c("hsl")
        public Double hsl;
        @c("tradeQty")
        public Double tradeQty;
        @c("flowMarketValue")
        public Double flowMarketValue;
        @c("marketValue")
        public Double marketValue;
        @c("ratio")
        public Double ratio;
    }
}
