/*
 * Paging request body. The constructor fixes the page, and reportType, induName and rate are
 * optional filters the caller sets afterwards.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class SearchReportReq extends UPBaseBean {
    @SerializedName("pageIndex")
    public int pageIndex;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("condition")
    public String condition;
    @SerializedName("reportType")
    public Integer reportType;
    @SerializedName("induName")
    public Integer induName;
    @SerializedName("rate")
    public Integer rate;

    public SearchReportReq(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // condition starts as an empty string rather than null, while the three Integer filters
        // stay null until assigned.
        this.condition = "";
    }
}
