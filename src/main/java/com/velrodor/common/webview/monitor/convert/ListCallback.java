/*
 * Converts a market SDK list result into UPStockDetailBean objects for the caller of
 * loadStockList, one bean per quote in result order. Each bean gets only the base fields and the
 * bond section from DetailConverter.
 */
package com.velrodor.common.webview.monitor.convert;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.webview.stock.model.UPStockDetailBean;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情结果中的StockQuote列表转换为bean后回调
 */
public class ListCallback implements MarketDataCallback {
    private ResultCallback<List<UPStockDetailBean>> callback;

    public ListCallback(ResultCallback<List<UPStockDetailBean>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(MarketResult result) {
        // Stays null on failure, while a success with no quotes yields an empty list, so callers
        // can tell the two cases apart.
        List<UPStockDetailBean> list = null;
        if (result.isSuccess()) {
            List<StockQuote> primaryList = result.getPrimaryList();
            list = new ArrayList<>();
            if (primaryList != null && !primaryList.isEmpty()) {
                for (StockQuote s : primaryList) {
                    list.add(toBean(s));
                }
            }
        }
        // The callback is invoked once per result without a null check, so it must be non-null.
        callback.onResult(list);
    }

    private UPStockDetailBean toBean(StockQuote stockQuote) {
        final UPStockDetailBean stockDetailBean = DetailConverter.toDetailBean(stockQuote);
        DetailConverter.fillZqExData(stockDetailBean, stockQuote);
        return stockDetailBean;
    }
}
