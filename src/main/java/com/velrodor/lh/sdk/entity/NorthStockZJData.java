package com.velrodor.lh.sdk.entity;

import com.google.gson.p.c;
import com.velrodor.common.entity.UPBaseBean;

public class NorthStockZJData extends UPBaseBean {
    @c("date")
    public String date;
    /**
     * These are primitive doubles, so a missing close or totalTradeAmount reads as 0.0, not null.
     */
    @c("close")
    public double close;
    @c("totalTradeAmount")
    public double totalTradeAmount;
}
