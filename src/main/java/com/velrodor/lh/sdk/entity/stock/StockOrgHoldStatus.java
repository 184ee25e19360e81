/*
 * Gson holder for summary counts of organization holdings (total, new, increased, decreased, all,
 * hold sum) plus a per-organization list of MList rows. The summary fields floatRatio and
 * floatRatioChange are kept as received, and their getters return them divided by 100; the ratios
 * inside MList have no such getters and are read raw.
 */
package com.velrodor.lh.sdk.entity.stock;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class StockOrgHoldStatus extends UPBaseBean {

    /**
     * One organization row; every number is boxed, so a key missing from the JSON leaves the field
     * null rather than 0.
     */
    public static class MList {

        @SerializedName("orgChiName")
        public String orgChiName;

        /**
         * 机构持股起始日期
         */
        @SerializedName("status")
        public String status;

        /**
         * 机构持股起始股数
         */
        @SerializedName("holdSum")
        public Integer holdSum;

        /**
         * 机构持股增减股数
         */
        @SerializedName("change")
        public Integer change;

        /**
         * 持股占流通比
         */
        @SerializedName("floatRatio")
        public Double floatRatio;

        /**
         * 变化占流通比
         */
        @SerializedName("changeRatio")
        public Double changeRatio;
    }

    /**
     * 总数
     */
    @SerializedName("total")
    public Integer total;

    /**
     * 新增数量
     */
    @SerializedName("newAdd")
    public Integer newAdd;

    /**
     * 加仓数量
     */
    @SerializedName("increase")
    public Integer increase;

    /**
     * 减仓数量
     */
    @SerializedName("decrease")
    public Integer decrease;

    /**
     * 合计
     */
    @SerializedName("all")
    public Integer all;

    /**
     * 持股合计
     */
    @SerializedName("holdSum")
    public Integer holdSum;

    /**
     * 机构持股合计占流通比
     */
    @SerializedName("floatRatio")
    public Double floatRatio;

    /**
     * 机构持股合计变化占流通比
     */
    @SerializedName("floatRatioChange")
    public Double floatRatioChange;

    /**
     * Rows for each organization; null when the JSON has no list key.
     */
    @SerializedName("list")
    public List<MList> list;


    /**
     * Null passes through; otherwise the value is scaled, e.g. 3.2 returns 0.032. Reading
     * floatRatio directly gives the unscaled value, so callers must choose one way.
     */
    public Double getFloatRatio() {
        if (floatRatio != null) {
            return floatRatio / 100;
        }
        return floatRatio;
    }

    /**
     * Same rule as getFloatRatio: null stays null, -1.5 returns -0.015.
     */
    public Double getFloatRatioChange() {
        if (floatRatioChange != null) {
            return floatRatioChange / 100;
        }
        return floatRatioChange;
    }
}
