/*
 * Identifies one stock and keeps its latest change ratio and value, refreshed from a quote or from
 * another StockInfo.
 */
package com.velrodor.lh.sdk.tg.bean;

import com.velrodor.sdk.market.StockQuote;

public class StockInfo {
    /**
     * 股票代码
     */
    public String stockCode;
    /**
     * 股票名称
     */
    public String stockName;
    /**
     * 市场代码
     */
    public String marketCode;

    public double changeRatio;
    public double changeValue;

    /**
     * Turns marketCode into a number, so "1" gives 1, while null or non-numeric text gives 0.
     */
    public int getSetCode() {
        int setCode;
        try {
            setCode = Integer.parseInt(marketCode);
        } catch (Exception e) {
            setCode = 0;
        }
        return setCode;
    }

    public void updateHQ(StockQuote stockQuote) {
        if (stockQuote != null) {
            changeRatio = stockQuote.changeRatio;
            changeValue = stockQuote.changeValue;
        }
    }

    /**
     * Copies only the two change fields and leaves the identifying fields as they are.
     */
    public void updateHQ(StockInfo stockInfo) {
        changeRatio = stockInfo.changeRatio;
        changeValue = stockInfo.changeValue;
    }
}
