package com.velrodor.lh.sdk.entity;

import com.google.gson.p.c;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class SearchReportRsp extends UPBaseBean {
    /**
     * A primitive int, so a missing total reads as 0.
     */
    @c("total")
    public int total;
    @c("list")
    public List<HotReportData> list;

    public static class HotReportData {
        @c("title")
        public String title;
        @c("date")
        public String date;
        @c("author")
        public String author;
        @c("orgName")
        public String orgName;
        @c("content")
        public String content;
        @c("ratingId")
        public Integer ratingId;
        @c("researchReportType")
        public String researchReportType;
        /**
         * A primitive int, so a missing reportType reads as 0. ratingId and orgId are boxed and
         * stay null instead.
         */
        @c("reportType")
        public int reportType;
        @c("induName")
        public String induName;
        @c("reportId")
        public String reportId;
        @c("orgId")
        public Integer orgId;
        @c("induCode")
        public String induCode;
    }
}
