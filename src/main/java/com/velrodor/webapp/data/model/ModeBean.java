/*
 * Holds the state of one module row: its id and titles, and the stock list it was built from. It
 * also holds the sorted quotes shown, a finished flag and a cache of rising reasons by stock code,
 * which callers fill and read to skip codes already fetched.
 */
package com.velrodor.webapp.data.model;

import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.StockDetailData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块Item实体类
 */
public class ModeBean {
    private int modeId;
    private String title;
    private String subTitle;
    private List<StockQuote> hqList;
    private boolean finished;
    private List<StockDetailData> stocks;
    // key= stockcode value = 上涨原因
    private Map<String, String> stockReasons = new HashMap<>();

    public ModeBean(int modeId, String title, String subTitle) {
        this.modeId = modeId;
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * Returns the live map itself, so callers read the same cache that putStockReasons fills.
     */
    public Map<String, String> getStockReasons() {
        return stockReasons;
    }

    public void setStocks(List<StockDetailData> list) {
        this.stocks = list;
    }

    public List<StockDetailData> getStocks() {
        return stocks;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getModeId() {
        return modeId;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Merges into the existing map, replacing the reasons for codes already present and keeping
     * all others.
     */
    public void putStockReasons(Map<String, String> stockReasons) {
        this.stockReasons.putAll(stockReasons);
    }

    public List<StockQuote> getHqList() {
        return hqList;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setHqList(List<StockQuote> hqList) {
        this.hqList = hqList;
    }
}
