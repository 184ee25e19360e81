/*
 * Gson target for a trade-status record with start, end, count, profit and a list of Double
 * values.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

/**
 * 交易状态
 */
public class StockHistoryStatus extends UPBaseBean {
    @SerializedName("start")
    public Integer start;

    @SerializedName("num")
    public Integer num;

    /**
     * Holds the raw value as received. Code that reads the field directly sees a number 100 times
     * larger than what getProfit returns.
     */
    @SerializedName("profit")
    public Double profit;

    @SerializedName("end")
    public Integer end;

    @SerializedName("list")
    public List<Double> list;

    /**
     * Returns profit / 100 without changing the field. A null profit is returned unchanged.
     */
    public Double getProfit() {
        if (profit != null) {
            return profit / 100d;
        }
        return profit;
    }
}
