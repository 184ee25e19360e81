/*
 * Copies market SDK quote objects into the web page's UPStockDetailBean model through static,
 * package-private helpers. toDetailBean builds the bean's base fields, and each fill method
 * attaches one optional section to an existing bean; DetailCallback applies all four fills,
 * ListCallback only the bond section. Every helper tolerates a null bean or quote. A section is
 * created only when its source part of the quote exists, so absent data shows up as a null section
 * rather than an empty one. The private to* helpers convert nested relation-stock parts the same
 * way and return null for missing input.
 */
package com.velrodor.common.webview.monitor.convert;

import com.velrodor.common.webview.stock.model.UPStockDetailBean;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.FXData;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.data.StockInfo2;
import com.velrodor.sdk.market.data.TimeSeries;

import java.util.ArrayList;

class DetailConverter {
    /**
     * Always returns a new bean; for a null quote the bean keeps its default field values, so
     * callers get a non-null bean either way.
     */
    static UPStockDetailBean toDetailBean(StockQuote stockQuote) {
        final UPStockDetailBean stockDetailBean = new UPStockDetailBean();
        if (stockQuote != null) {
            stockDetailBean.name = stockQuote.name;
            stockDetailBean.code = stockQuote.code;
            stockDetailBean.longName = stockQuote.longName;
            stockDetailBean.setCode = stockQuote.setCode;
            stockDetailBean.category = stockQuote.category;
            stockDetailBean.nowPrice = stockQuote.nowPrice;
            stockDetailBean.changeValue = stockQuote.changeValue;
            stockDetailBean.changeRatio = stockQuote.changeRatio;
            stockDetailBean.yClosePrice = stockQuote.yClosePrice;
            stockDetailBean.precise = stockQuote.precise;
            stockDetailBean.tradePrecise = stockQuote.tradePrecise;
            stockDetailBean.tagType = stockQuote.tagType;
            stockDetailBean.origCategory = stockQuote.origCategory;
            // The boolean flag is stored as 1 for true and 0 for false, because the bean keeps it
            // as a number.
            stockDetailBean.isStFlag = stockQuote.isStFlag ? 1 : 0;
        }
        return stockDetailBean;
    }

    static void fillRelationStocks(UPStockDetailBean stockDetailBean, StockQuote stockQuote) {
        // A null or empty relation list leaves relationStockList untouched, so on a fresh bean it
        // stays null rather than becoming an empty list.
        if (stockDetailBean != null && stockQuote != null && stockQuote.relationStockList != null && !stockQuote.relationStockList.isEmpty()) {
            // Sized to the source list; one entry is added per source stock, in the same order.
            stockDetailBean.relationStockList = new ArrayList<>(stockQuote.relationStockList.size());
            for (int i = 0; i < stockQuote.relationStockList.size(); ++i) {
                StockBase.StockDetail s = stockQuote.relationStockList.get(i);
                UPStockDetailBean.RelationStockInfo stockInfo = new UPStockDetailBean.RelationStockInfo();
                stockInfo.setCode = s.setCode;
                stockInfo.code = s.code;
                stockInfo.name = s.name;
                stockInfo.relationType = s.relationType;
                stockInfo.category = s.category;
                stockInfo.origCategory = s.origCategory;
                stockInfo.subCategory = s.subCategory;
                // Each nested part may be absent, and the to* helpers then return null, so an
                // entry can carry all, some or none of these three sections.
                stockInfo.yyStockData = toXsbYyStock(s.yyInfo);
                stockInfo.fxStockData = toXsbFxStock(s.fxInfo);
                stockInfo.kzzData = toKzzStock(s.zgInfo);
                stockDetailBean.relationStockList.add(stockInfo);
            }
        }
    }

    static void fillXsbExData(UPStockDetailBean stockDetailBean, StockQuote stockQuote) {
        // This section depends on flags: without flags nothing is set even when detail exists, and
        // without detail the section holds only its type and status fields.
        if (stockDetailBean != null && stockQuote != null && stockQuote.flags != null) {
            stockDetailBean.xsbExData = new UPStockDetailBean.XsbExInfo();
            stockDetailBean.xsbExData.zrType = stockQuote.flags.zrType;
            stockDetailBean.xsbExData.zrStatus = stockQuote.flags.zrStatus;
            stockDetailBean.xsbExData.fcType = stockQuote.flags.fcType;
            stockDetailBean.xsbExData.securityType = stockQuote.flags.type;
            if (stockQuote.detail != null) {
                stockDetailBean.xsbExData.refPrice = stockQuote.detail.matchPrice;
                stockDetailBean.xsbExData.matchVol = stockQuote.detail.matchVolume;
                stockDetailBean.xsbExData.unmatchVol = stockQuote.detail.noMatchVolume;
            }
        }
    }

    static void fillZqExData(UPStockDetailBean stockDetailBean, StockQuote stockQuote) {
        // The bond section is created only when priceStats exists; otherwise zqExData keeps its
        // previous value.
        if (stockDetailBean != null && stockQuote != null && stockQuote.priceStats != null) {
            stockDetailBean.zqExData = new UPStockDetailBean.ZQExInfo();
            stockDetailBean.zqExData.incomeRatePerYear = stockQuote.priceStats.incomeRatePerYear;
            stockDetailBean.zqExData.incomePer10w = stockQuote.priceStats.incomePer10w;
            stockDetailBean.zqExData.incomePer1k = stockQuote.priceStats.incomePer1k;
            stockDetailBean.zqExData.zkDays = stockQuote.priceStats.zkDays;
            stockDetailBean.zqExData.jxStartDate = stockQuote.priceStats.jxStartDate;
            stockDetailBean.zqExData.jxEndDate = stockQuote.priceStats.jxEndDate;
            stockDetailBean.zqExData.todayBuyDate = stockQuote.priceStats.todayBuyDate;
            stockDetailBean.zqExData.zjAvailableDate = stockQuote.priceStats.zjAvailableDate;
            stockDetailBean.zqExData.zjFetchableDate = stockQuote.priceStats.zjFetchableDate;
            stockDetailBean.zqExData.buyBackPrice = stockQuote.priceStats.buyBackPrice;
            stockDetailBean.zqExData.zqPremiumRatio = stockQuote.priceStats.zqPremiumRatio;
            stockDetailBean.zqExData.gzjz = stockQuote.priceStats.gzjz;
        }
    }

    static void fillExtData(UPStockDetailBean stockDetailBean, StockQuote stockQuote) {
        // The order-book section needs detail; its fields are copied one by one with no conversion
        // except for blockTrade.
        if (stockDetailBean != null && stockQuote != null && stockQuote.detail != null) {
            stockDetailBean.extraData = new UPStockDetailBean.ExtData();
            stockDetailBean.extraData.buyOrderPrice = stockQuote.detail.buyPrices;
            stockDetailBean.extraData.buyOrderVol = stockQuote.detail.buyVolumes;
            stockDetailBean.extraData.sellOrderPrice = stockQuote.detail.sellPrices;
            stockDetailBean.extraData.sellOrderVol = stockQuote.detail.sellVolumes;
            stockDetailBean.extraData.buyerNum = stockQuote.detail.buyNums;
            stockDetailBean.extraData.sellerNum = stockQuote.detail.sellNums;
            stockDetailBean.extraData.buyAvgPrice = stockQuote.detail.buyAvgPrice;
            stockDetailBean.extraData.sellAvgPrice = stockQuote.detail.sellAvgPrice;
            stockDetailBean.extraData.buyPriceNum = stockQuote.detail.buyPriceNum;
            stockDetailBean.extraData.sellPriceNum = stockQuote.detail.sellPriceNum;
            stockDetailBean.extraData.buyTotalVol = stockQuote.detail.buyVolume;
            stockDetailBean.extraData.sellTotalVol = stockQuote.detail.sellVolume;
            stockDetailBean.extraData.committee = stockQuote.detail.orderRatio;
            stockDetailBean.extraData.commitSum = stockQuote.detail.totalOrderVolume;
            stockDetailBean.extraData.commitDiff = stockQuote.detail.orderVolumeDiff;
            // blockTrade is stored as 1 for true and 0 for false.
            stockDetailBean.extraData.blockTrade = stockQuote.detail.blockTrade ? 1 : 0;
        }
    }

    /**
     * Converts the yy part of a relation stock field by field; null input gives null, so that
     * entry simply lacks this section.
     */
    private static UPStockDetailBean.UPMarketXSBYYStockData toXsbYyStock(StockInfo2 stock) {
        if (stock != null) {
            UPStockDetailBean.UPMarketXSBYYStockData upMarketXSBYYStockData = new UPStockDetailBean.UPMarketXSBYYStockData();
            upMarketXSBYYStockData.setCode = stock.setCode;
            upMarketXSBYYStockData.code = stock.code;
            upMarketXSBYYStockData.name = stock.name;
            upMarketXSBYYStockData.bdCode = stock.bdCode;
            upMarketXSBYYStockData.bdPrice = stock.bdPrice;
            upMarketXSBYYStockData.type = stock.type;
            upMarketXSBYYStockData.price = stock.price;
            upMarketXSBYYStockData.status = stock.status;
            upMarketXSBYYStockData.startDate = stock.startDate;
            upMarketXSBYYStockData.endDate = stock.endDate;
            upMarketXSBYYStockData.volume = stock.volume;
            upMarketXSBYYStockData.yjl = stock.yjl;
            return upMarketXSBYYStockData;
        }
        return null;
    }

    /**
     * Same pattern for the fx part: a field-by-field copy, and null for null.
     */
    private static UPStockDetailBean.UPMarketXSBFXStockData toXsbFxStock(FXData stock) {
        if (stock != null) {
            UPStockDetailBean.UPMarketXSBFXStockData upMarketXSBFXStockData = new UPStockDetailBean.UPMarketXSBFXStockData();
            upMarketXSBFXStockData.setCode = stock.setCode;
            upMarketXSBFXStockData.code = stock.code;
            upMarketXSBFXStockData.name = stock.name;
            upMarketXSBFXStockData.bdCode = stock.bdCode;
            upMarketXSBFXStockData.type = stock.type;
            upMarketXSBFXStockData.price = stock.price;
            upMarketXSBFXStockData.lowPrice = stock.lowPrice;
            upMarketXSBFXStockData.highPrice = stock.highPrice;
            upMarketXSBFXStockData.startDate = stock.startDate;
            upMarketXSBFXStockData.endDate = stock.endDate;
            upMarketXSBFXStockData.minVol = stock.minVol;
            upMarketXSBFXStockData.maxVol = stock.maxVol;
            upMarketXSBFXStockData.volume = stock.volume;
            return upMarketXSBFXStockData;
        }
        return null;
    }

    /**
     * Converts zgInfo into kzzData: value becomes zgPrice and the start and end times are cast to
     * int for the bean's date fields; null gives null.
     */
    private static UPStockDetailBean.UPMarketKZZData toKzzStock(TimeSeries stock) {
        if (stock != null) {
            UPStockDetailBean.UPMarketKZZData upMarketKZZData = new UPStockDetailBean.UPMarketKZZData();
            upMarketKZZData.zgPrice = stock.value;
            upMarketKZZData.startDate = (int) stock.startTime;
            upMarketKZZData.endDate = (int) stock.endTime;
            return upMarketKZZData;
        }
        return null;
    }
}
