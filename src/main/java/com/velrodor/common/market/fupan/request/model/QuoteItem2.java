/*
 * Extends StockBase with public price, ratio and board-count fields and no methods, so every value
 * stays 0 until a caller assigns it.
 */
package com.velrodor.common.market.fupan.request.model;

import com.velrodor.sdk.market.data.StockBase;

import java.util.List;

/**
 * 复盘列表中的一只股票或板块: 基础资料取自行情缓存, 另有涨停与连板信息
 */
public class QuoteItem2 extends StockBase {
    /**
     * Prices and ratios are plain doubles; this class applies no rounding or unit to them.
     */
    public double openPrice;
    public double closePrice;
    public double averagePrice;
    public double amount;
    public double amplitude;
    public double turnoverRate;
    public double volumeRatio;
    public double netProfitRatio;
    public double changeRatioOverOneMinute;
    public double changeRatioOverFiveMinutes;
    public int continueBoard;
    public int maxConBoard;
    public int oneBoardNum;
    public int zdtNum;
    public int detailNum;
    public int periodRank;
    public int firstZdTime;
    public int lastZdTime;
    public long lastZdtVol;
}
