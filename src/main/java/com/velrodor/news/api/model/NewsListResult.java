package com.velrodor.news.api.model;

import java.util.List;

/**
 * 资讯列表请求结果。
 */
public class NewsListResult {
    private final boolean success;
    private final int retCode;
    private List<NewsItem> newsList;
    private List<NewsItem> bannerList;
    private List<NewsQuery> columnList;

    public NewsListResult() {
        this(true, 0);
    }

    public NewsListResult(boolean success, int retCode) {
        this.success = success;
        this.retCode = retCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getRetCode() {
        return retCode;
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
    }

    public List<NewsItem> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<NewsItem> bannerList) {
        this.bannerList = bannerList;
    }

    public List<NewsQuery> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<NewsQuery> columnList) {
        this.columnList = columnList;
    }
}
