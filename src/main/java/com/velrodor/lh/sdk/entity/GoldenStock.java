/*
 * Wraps a total count and a list of StockJgBean entries read from the total and list JSON keys.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class GoldenStock extends UPBaseBean {

    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<StockJgBean> list;


}
