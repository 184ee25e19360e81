/*
 * Shared result type for list, column and agreement requests. success and retCode are fixed at
 * construction, while each request fills only the collection that matches it and leaves the others
 * null.
 */
package com.velrodor.news.api.model;

import com.velrodor.taf.protocol.News.AgreementDetail;

import java.util.List;
import java.util.Map;

/**
 * 资讯列表请求结果。
 */
public class NewsListResult {
    private final boolean success;
    private final int retCode;
    private List<NewsItem> newsList;
    private List<NewsItem> bannerList;
    private List<NewsQuery> columnList;
    private Map<Integer, AgreementDetail> agreementMap;

    public NewsListResult() {
        // The default is a success with code 0 and no collections set.
        this(true, 0);
    }

    /**
     * NewsManager passes success as iRet == 0, and retCode -1 when no reply body came back.
     */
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

    /** 协议编号 → 当前版本 */
    public Map<Integer, AgreementDetail> getAgreementMap() {
        return agreementMap;
    }

    public void setAgreementMap(Map<Integer, AgreementDetail> agreementMap) {
        this.agreementMap = agreementMap;
    }
}
