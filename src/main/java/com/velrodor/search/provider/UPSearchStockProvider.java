/*
 * Answers stock searches synchronously on the calling thread. It takes a sorted quote list from
 * MarketListUtil for the query and tag, drops some kinds of quote, and hands the result to the
 * main thread through deliverResult.
 */
package com.velrodor.search.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.search.manager.SearchCompleteListener;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 提供股票搜索数据
 *
 */
public class UPSearchStockProvider extends SearchProvider {

    public UPSearchStockProvider(Context context) {
        super(context);
    }

    @Override
    public void search(@NonNull UPSearchRequest req, @NonNull SearchCompleteListener callback) {
        final long begin = System.currentTimeMillis();

        final List<StockQuote> stockQuotes = MarketListUtil.querySorted(context, req.query, req.tag);
        // Stays null when the lookup finds nothing, so the listener then gets a null result. When
        // every quote is filtered out, the result is non-null with an empty stock list.
        SearchResult result = null;
        if (stockQuotes != null && stockQuotes.size() > 0) {
            result = new SearchResult();
            List<StockQuote> stocks = new ArrayList<>();
            for (StockQuote stockQuote : stockQuotes) {
                // A quote is kept only when MarketCodes.isType131415 is false for its setCode and
                // its category is not 11.
                boolean isCovertible = MarketCodes.isType131415(stockQuote.setCode);
                boolean isHK = stockQuote.category == 11;
                if (!isCovertible && !isHK) {
                    stocks.add(stockQuote);
                }
            }
            result.stocks = stocks;
        }

        final long end = System.currentTimeMillis();
        final long delta = end - begin;
        UPLog.debug(context, "UPSearch", "search stock query: " + req.query + " take time : " + delta + "ms");
        deliverResult(callback, req, result);
    }

    @Override
    public UPSearchRequest.ReqType getType() {
        return UPSearchRequest.ReqType.STOCK;
    }
}
