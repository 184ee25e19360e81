/*
 * Gson holder for one page of training records: the list of Bean entries plus the paging data sent
 * with it, such as page number and size, row range, page count, neighbouring pages, first and last
 * flags and navigation numbers. Each Bean describes one practice run by stock, dates, length,
 * practice id and type, status, profit percentage and zf value. All counts and flags are
 * primitives, so keys missing from the JSON read as 0 or false.
 */
package com.velrodor.lh.sdk.entity.training;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class TrainingRecord extends UPBaseBean {
    @SerializedName("total")
    public int total;
    /**
     * Null when the JSON has no list key, even though the paging counts then read as 0.
     */
    @SerializedName("list")
    public List<Bean> list;
    @SerializedName("pageNum")
    public int pageNum;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("size")
    public int size;
    @SerializedName("startRow")
    public int startRow;
    @SerializedName("endRow")
    public int endRow;
    @SerializedName("pages")
    public int pages;
    @SerializedName("prePage")
    public int prePage;
    @SerializedName("nextPage")
    public int nextPage;
    /**
     * Primitive booleans read false when absent, so a missing flag looks the same as a page that
     * is not the first or last.
     */
    @SerializedName("isFirstPage")
    public boolean isFirstPage;
    @SerializedName("isLastPage")
    public boolean isLastPage;
    @SerializedName("hasPreviousPage")
    public boolean hasPreviousPage;
    @SerializedName("hasNextPage")
    public boolean hasNextPage;
    @SerializedName("navigatePages")
    public int navigatePages;
    @SerializedName("navigateFirstPage")
    public int navigateFirstPage;
    @SerializedName("navigateLastPage")
    public int navigateLastPage;
    /**
     * Wildcard element type makes Gson use its default mapping, so page numbers arrive as Double,
     * not Integer.
     */
    @SerializedName("navigatepageNums")
    public List<?> navigatepageNums;

    /**
     * count, property and sellType are Object and keep Gson's default JSON type; the int and
     * double fields become 0 when the key is absent.
     */
    public static class Bean {

        @SerializedName("count")
        public Object count;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("innerCode")
        public String innerCode;
        @SerializedName("length")
        public int length;
        @SerializedName("pracId")
        public int pracId;
        @SerializedName("pracType")
        public int pracType;
        /**
         * Primitive double, so an absent value reads as 0.0 and looks like zero profit.
         */
        @SerializedName("profitPer")
        public double profitPer;
        @SerializedName("property")
        public Object property;
        @SerializedName("sellType")
        public Object sellType;
        @SerializedName("startDate")
        public String startDate;
        @SerializedName("status")
        public int status;
        @SerializedName("stockCode")
        public String stockCode;
        @SerializedName("stockName")
        public String stockName;
        @SerializedName("type")
        public int type;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("userId")
        public String userId;
        @SerializedName("zf")
        public double zf;

    }
}
