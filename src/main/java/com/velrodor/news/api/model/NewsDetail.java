/*
 * Immutable result of a stock-news id request, holding the success flag, paging id, ids and linked
 * stocks set once in the constructor. Any list may be null; NewsManager produces null when no body
 * arrived or a field was missing.
 */
package com.velrodor.news.api.model;

import java.util.List;

/**
 * 个股资讯id列表的请求结果:本页资讯id、翻页用的最后一条id和相关个股。
 */
public class NewsDetail {
    private final boolean success;
    private final String lastId;
    private final List<String> newsIds;
    private final List<NewsLink> stockList;

    public NewsDetail(boolean success, String lastId, List<String> newsIds, List<NewsLink> stockList) {
        this.success = success;
        this.lastId = lastId;
        this.newsIds = newsIds;
        this.stockList = stockList;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getLastId() {
        return lastId;
    }

    public List<String> getNewsIds() {
        return newsIds;
    }

    public List<NewsLink> getStockList() {
        return stockList;
    }
}
