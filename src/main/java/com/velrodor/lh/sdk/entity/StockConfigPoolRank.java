/*
 * Gson target for a ranked page of strategy pools. Each ListDTO carries return, win rate, entry
 * count, current label and image address for one pool.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class StockConfigPoolRank extends UPBaseBean {
    /**
     * total is primitive, so an absent key yields 0. ListDTO numbers are boxed and stay null when
     * absent.
     */
    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<ListDTO> list;

    public static class ListDTO {
        @SerializedName("poolType")
        public String poolType; // 策略名称
        @SerializedName("sy")
        public Double sy; // 总收益
        @SerializedName("probability")
        public Double probability; // 胜率
        @SerializedName("num")
        public Integer num; // 入池次数
        @SerializedName("reason")
        public String reason; // 当前池标签
        @SerializedName("hc")
        public Double hc; // 当前池涨跌幅
        @SerializedName("orgName")
        public String orgName; // 社区名称
        @SerializedName("url")
        public String url; // 图片地址
    }
}
