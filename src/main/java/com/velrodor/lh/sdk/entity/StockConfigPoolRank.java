package com.velrodor.lh.sdk.entity;

import com.google.gson.p.c;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class StockConfigPoolRank extends UPBaseBean {
    /**
     * total is primitive and reads as 0 when absent. The ListDTO numbers are boxed and may be
     * null.
     */
    @c("total")
    public int total;
    @c("list")
    public List<ListDTO> list;

    public static class ListDTO {
        @c("poolType")
        public String poolType; // 策略名称
        @c("sy")
        public Double sy; // 总收益
        @c("probability")
        public Double probability; // 胜率
        @c("num")
        public Integer num; // 入池次数
        @c("reason")
        public String reason; // 当前池标签
        @c("hc")
        public Double hc; // 当前池涨跌幅
        @c("orgName")
        public String orgName; // 社区名称
        @c("url")
        public String url; // 图片地址
    }
}
