/*
 * One page of ThemeSon results plus the paging data the server reports: position (pageNum,
 * pageSize, startRow, endRow), totals and neighbours (total, pages, prePage, nextPage), and a
 * window of page numbers for navigation, all filled by Gson.
 */
package com.velrodor.lh.sdk.entity.tstc;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

/**
 *
 * 题材投参列表
 */
public class TSTCListData extends UPBaseBean {

    @SerializedName("endRow")
    public int endRow;
    @SerializedName("hasNextPage")
    public boolean hasNextPage;
    @SerializedName("hasPreviousPage")
    public boolean hasPreviousPage;
    @SerializedName("isFirstPage")
    public boolean isFirstPage;
    @SerializedName("isLastPage")
    public boolean isLastPage;
    @SerializedName("pageNum")
    public int pageNum;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("size")
    public int size;
    @SerializedName("startRow")
    public int startRow;
    @SerializedName("total")
    public int total;
    @SerializedName("pages")
    public int pages;
    @SerializedName("prePage")
    public int prePage;
    @SerializedName("nextPage")
    public int nextPage;
    @SerializedName("navigatePages")
    public int navigatePages;
    @SerializedName("navigateFirstPage")
    public int navigateFirstPage;
    @SerializedName("navigateLastPage")
    public int navigateLastPage;
    /**
     * The JSON key is spelled navigatepageNums with a lowercase p and must match exactly.
     */
    @SerializedName("navigatepageNums")
    public List<Integer> navigatepageNums;
    /**
     * Items of this page; size is the server's count and is not computed from this list.
     */
    @SerializedName("list")
    public List<ThemeSon> list;

}
