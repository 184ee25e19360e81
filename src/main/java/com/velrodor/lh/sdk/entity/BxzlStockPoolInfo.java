/*
 * Describes a stock pool response: auth and size header values plus a list of ListDTO rows, all
 * read by Gson from the keys named in @SerializedName. Every numeric field is boxed, so an absent
 * key leaves null, and unboxing it in arithmetic throws a NullPointerException.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class BxzlStockPoolInfo extends UPBaseBean {

    @SerializedName("auth")
    public Integer auth;
    @SerializedName("size")
    public Integer size;
    @SerializedName("list")
    public List<ListDTO> list;

    public static class ListDTO {

        @SerializedName("stockCode")
        public String stockCode;
        @SerializedName("innerCode")
        public String innerCode;
        @SerializedName("date")
        public String date;
        @SerializedName("stockName")
        public String stockName;
        @SerializedName("num")
        public Integer num;
        @SerializedName("price")
        public Double price;
        @SerializedName("zdRatioTwenty")
        public Double zdRatioTwenty;
        @SerializedName("successTwenty")
        public Double successTwenty;
        /**
         * Typed Object, so Gson fills this with its generic values (maps, lists, strings or
         * numbers) rather than MaxStock; callers must convert it themselves.
         */
        @SerializedName("maxStocks")
        public Object maxStocks;
        @SerializedName("money")
        public String money;
        @SerializedName("addPrice")
        public Double addPrice;
        @SerializedName("size")
        public Integer size;
        @SerializedName("zdRadio")
        public Double zdRadio;

        public static class MaxStock {
            @SerializedName("stockName")
            public String stockName;
            @SerializedName("zdRatioCloseThreeHigh")
            public String zdRatioCloseThreeHigh;
        }
    }
}
