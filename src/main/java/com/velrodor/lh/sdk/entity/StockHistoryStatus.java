package com.velrodor.lh.sdk.entity;

import com.google.gson.p.c;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

/**
 * 交易状态
 */
public class StockHistoryStatus extends UPBaseBean {
    @c("start")
    public Integer start;

    @c("num")
    public Integer num;

    @c("profit")
    public Double profit;

    @c("end")
    public Integer end;

    @c("list")
    public List<Double> list;

    /**
     * Divides the stored field by 100 in place before returning it. A null profit is returned
     * unchanged.
     */
    public Double getProfit() {
        if (profit != null) {
            profit = profit / 100d;
        }
        return profit;
    }
}
