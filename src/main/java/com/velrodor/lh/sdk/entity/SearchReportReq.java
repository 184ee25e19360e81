package com.velrodor.lh.sdk.entity;

import com.google.gson.p.c;
import com.velrodor.common.entity.UPBaseBean;

public class SearchReportReq extends UPBaseBean {
    @c("pageIndex")
    public int pageIndex;
    @c("pageSize")
    public int pageSize;
    @c("condition")
    public String condition;
    @c("reportType")
    public Integer reportType;
    @c("induName")
    public Integer induName;
    @c("rate")
    public Integer rate;

    /**
     * Only condition gets a non-null default. reportType, induName and rate stay null until set.
     */
    public SearchReportReq(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.condition = "";
    }
}
