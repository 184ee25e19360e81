/*
 * Holds a dated stock list parsed by Gson from JSON, with a total count and one ListDTO entry per
 * stock. Each field is bound to its JSON key through @SerializedName, so renaming a Java field is
 * harmless but changing a key string breaks parsing.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class AIStrategyStock extends UPBaseBean {

    @SerializedName("date")
    public String date;
    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<ListDTO> list;

    /**
     * One stock row. Primitive fields fall back to 0 when their key is absent, so a zero price
     * cannot be told apart from a missing one.
     */
    public static class ListDTO {
        @SerializedName("volume")
        public int volume;
        @SerializedName("stockCode")
        public String stockCode;
        @SerializedName("stockName")
        public String stockName;
        @SerializedName("close")
        public double close;
        @SerializedName("zdf")
        public double zdf;
        @SerializedName("amount")
        public long amount;
        @SerializedName("newClose")
        public double newClose;
        @SerializedName("induName")
        public String induName;
        @SerializedName("induCode")
        public String induCode;
        @SerializedName("innerCode")
        public String innerCode;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("newZdf")
        public double newZdf;
        @SerializedName("turnoverRate")
        public double turnoverRate;
    }
}
