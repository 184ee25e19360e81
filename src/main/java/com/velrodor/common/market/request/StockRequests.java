/*
 * Static one-shot helpers that each hand the caller's request and callback to
 * MarketRequestSender.sendByType with a fixed type number. Unlike MarketRequestManager, they keep
 * no per-tag state, so nothing is cancelled, checked for staleness or re-sent here.
 */
package com.velrodor.common.market.request;

import android.content.Context;

import com.velrodor.common.market.fupan.data.MarketDataCallback;
import com.velrodor.common.market.fupan.dispatch.MarketRequestSender;
import com.velrodor.sdk.market.QuoteRequest2;

public class StockRequests {

    /**
     * The Context is forwarded unchanged. The caller's callback receives whatever sendByType
     * delivers.
     */
    public static void requestPrevDayFactor(Context context, QuoteRequest2 request, MarketDataCallback dataCallback) {
        MarketRequestSender.sendByType(context, 13, request, dataCallback);
    }

    public static void requestStockPool(Context context, QuoteRequest2 request, MarketDataCallback dataCallback) {
        MarketRequestSender.sendByType(context, 4, request, dataCallback);
    }

    public static void requestLeadBlock(Context context, QuoteRequest2 request, MarketDataCallback dataCallback) {
        MarketRequestSender.sendByType(context, 3, request, dataCallback);
    }

    public static void requestBlockChanges(Context context, QuoteRequest2 request, MarketDataCallback dataCallback) {
        MarketRequestSender.sendByType(context, 2, request, dataCallback);
    }
}
