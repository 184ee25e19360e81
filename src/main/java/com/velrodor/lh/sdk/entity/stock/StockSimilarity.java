/*
 * Gson holder for a similarity result: integer total and size counts plus a list of Records. Each
 * record pairs a stock code and name with a head code and name, an industry code, name and set
 * code, a similarity type and score, a price and a zdf value.
 */
package com.velrodor.lh.sdk.entity.stock;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class StockSimilarity extends UPBaseBean {

    /**
     * total : 总数
     * size : 重叠的数据量
     */

    @SerializedName("total")
    public int total;
    /**
     * Primitive int, so a missing key reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("size")
    public int size;
    @SerializedName("records")
    public List<Records> records;

    /**
     * Mixes primitive and boxed numbers: induSetCode is int and becomes 0 when absent, while
     * headSetCode, zdf, price and similarity stay null when absent.
     */
    public static class Records {

        @SerializedName("stockCode")
        public String stockCode;
        @SerializedName("stockName")
        public String stockName;
        @SerializedName("headCode")
        public String headCode;
        @SerializedName("headName")
        public String headName;
        @SerializedName("zdf")
        public Double zdf;
        @SerializedName("price")
        public Double price;
        @SerializedName("similarType")
        public String similarType;
        @SerializedName("similarity")
        public Double similarity; //相似度
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("code")
        public String code;
        @SerializedName("induCode")
        public String induCode;
        @SerializedName("induName")
        public String induName;
        /**
         * Primitive, unlike headSetCode below, so null checks apply to headSetCode only.
         */
        @SerializedName("induSetCode")
        public int induSetCode;
        @SerializedName("innerCode")
        public String innerCode;
        @SerializedName("headSetCode")
        public Integer headSetCode;
    }
}
