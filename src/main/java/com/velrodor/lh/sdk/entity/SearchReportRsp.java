/*
 * Gson target for one page of reports. total is the count, and list holds one HotReportData per
 * report, with author, organisation, industry and rating fields.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class SearchReportRsp extends UPBaseBean {
    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<HotReportData> list;

    public static class HotReportData {
        @SerializedName("title")
        public String title;
        @SerializedName("date")
        public String date;
        @SerializedName("author")
        public String author;
        @SerializedName("orgName")
        public String orgName;
        @SerializedName("content")
        public String content;
        @SerializedName("ratingId")
        public Integer ratingId;
        @SerializedName("researchReportType")
        public String researchReportType;
        /**
         * reportType is a primitive int, so a missing key gives 0. ratingId and orgId are Integer
         * and can come back null.
         */
        @SerializedName("reportType")
        public int reportType;
        @SerializedName("induName")
        public String induName;
        @SerializedName("reportId")
        public String reportId;
        @SerializedName("orgId")
        public Integer orgId;
        @SerializedName("induCode")
        public String induCode;
    }
}
