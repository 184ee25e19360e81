/*
 * Adapts one market SDK result into a single UPStockDetailBean: onResult checks the result, and
 * toBean builds the bean from its first quote. DetailConverter supplies the shared base fields and
 * the optional sections. The wrapped callback is called exactly once per SDK result, with null
 * when there is nothing to convert.
 */
package com.velrodor.common.webview.monitor.convert;

import androidx.annotation.NonNull;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.webview.stock.model.UPStockDetailBean;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;

/**
 * 行情结果中的StockQuote转换为bean后回调
 */
public class DetailCallback implements MarketDataCallback {
    /**
     * Called without a null check in onResult, so it must be non-null.
     */
    private ResultCallback<UPStockDetailBean> callback;

    public DetailCallback(ResultCallback<UPStockDetailBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(MarketResult result) {
        if (result.isSuccess() && result.getFirstPrimary() != null) {
            callback.onResult(toBean(result.getFirstPrimary()));
        } else {
            // Failed results and successful ones without a quote both reach the callback as null,
            // so receivers must handle null.
            callback.onResult(null);
        }
    }

    @NonNull
    private UPStockDetailBean toBean(@NonNull StockQuote stockQuote) {
        // Base fields come first and the direct assignments follow. Each fill helper then adds its
        // section only when the matching part of the quote is present; otherwise that section
        // stays null.
        final UPStockDetailBean stockDetailBean = DetailConverter.toDetailBean(stockQuote);
        stockDetailBean.tradeStatus = stockQuote.tradeStatus;
        stockDetailBean.swingRatio = stockQuote.openPrice;
        stockDetailBean.openPrice = stockQuote.highPrice;
        stockDetailBean.highPrice = stockQuote.lowPrice;
        stockDetailBean.lowPrice = stockQuote.averagePrice;
        stockDetailBean.ySettlementPrice = stockQuote.turnoverRate;
        stockDetailBean.avgPrice = stockQuote.avgPrice;
        stockDetailBean.limitUpPrice = stockQuote.limitUpPrice;
        stockDetailBean.limitDownPrice = stockQuote.totalValue;
        stockDetailBean.turnoverRate = stockQuote.floatValue;
        stockDetailBean.nowVol = stockQuote.floatShares;
        stockDetailBean.nowVolBSFlag = stockQuote.lotSize;
        stockDetailBean.dealVol = stockQuote.totalShares;
        stockDetailBean.dealAmount = stockQuote.netAsset;
        stockDetailBean.limitUpDownMark = stockQuote.tradeFlag;
        stockDetailBean.tradeDate = stockQuote.statusA;
        stockDetailBean.tradeTime = stockQuote.statusB;
        DetailConverter.fillExtData(stockDetailBean, stockQuote);
        DetailConverter.fillZqExData(stockDetailBean, stockQuote);
        DetailConverter.fillXsbExData(stockDetailBean, stockQuote);
        DetailConverter.fillRelationStocks(stockDetailBean, stockQuote);
        return stockDetailBean;
    }
}
