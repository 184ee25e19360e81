package com.velrodor.lh.sdk.entity;

import com.google.gson.p.c;
import com.velrodor.common.entity.UPBaseBean;

public class NorthStockTarget extends UPBaseBean {
    @c("date")
    public String date;
    @c("innerCode")
    public String innerCode;
    @c("stockCode")
    public String stockCode;
    /**
     * The key uses a capital F ("tFlow5"), unlike "tflow5" in the range responses, so keep each
     * spelling exactly.
     */
    @c("tFlow5")
    public Double tFlow5;
    @c("tradeAmount")
    public Double tradeAmount;
    @c("stockName")
    public String stockName;
}
