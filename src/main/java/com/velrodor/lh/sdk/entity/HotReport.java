/*
 * Holds a page of reports: an int total and a list of HotReportData. Each entry has an id, title,
 * content, date, author, organisation, industry and two Integer codes.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class HotReport extends UPBaseBean {

    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<HotReportData> list;


    public static class HotReportData {
        @SerializedName("reportId")
        public String reportId;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("date")
        public String date;
        @SerializedName("author")
        public String author;
        @SerializedName("orgId")
        public Integer orgId;
        @SerializedName("orgName")
        public String orgName;
        @SerializedName("induCode")
        public String induCode;
        @SerializedName("induName")
        public String induName;
        /**
         * reportType and ratingId are boxed, so they stay null rather than 0 when the server omits
         * them.
         */
        @SerializedName("reportType")
        public Integer reportType;
        @SerializedName("ratingId")
        public Integer ratingId;
    }
}
