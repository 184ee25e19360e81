/*
 * Gson holder for one stock lookup entry with its stock code, stock name and inner code, each
 * mapped from the JSON key of the same name.
 */
package com.velrodor.lh.sdk.entity.training;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class QueryStock extends UPBaseBean {
    @SerializedName("stockCode")
    public String stockCode;

    @SerializedName("stockName")
    public String stockName;

    @SerializedName("innerCode")
    public String innerCode;
}
