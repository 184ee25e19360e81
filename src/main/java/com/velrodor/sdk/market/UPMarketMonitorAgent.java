/*
 * Sends tagged market-data requests through its own MarketRequestScheduler and, for some type 6
 * requests, registers them with StockHqMonitor instead. StockHqMonitor keys are built from this
 * agent's hashCode, an underscore and the tag, which is how cancelling finds those entries again.
 * Each requestTypeN method fixes the type N and sometimes a trailing 1 or 2 argument. The update
 * methods apply their change both to the tag and to Integer.MAX_VALUE minus the tag. The Context
 * is kept for StockHqMonitor lookups and is also given to the scheduler.
 */
package com.velrodor.sdk.market;

import android.content.Context;

import com.velrodor.sdk.market.internal.MarketRequestScheduler;
import com.velrodor.sdk.market.internal.StockHqMonitor;

import java.util.List;

/**
 * 行情监控类
 *
 */
public final class UPMarketMonitorAgent {
    private final MarketRequestScheduler monitor;
    private final Context context;

    /**
     * Uses -1 for minWaitTime and false for fastParameterMode, and both are passed straight to the
     * MarketRequestScheduler.
     */
    public UPMarketMonitorAgent(Context context) {
        this(context, -1);
    }

    public UPMarketMonitorAgent(Context context, int minWaitTime) {
        this(context, minWaitTime, false);
    }

    /**
     * One scheduler is created per agent, so tags are kept in this agent's scheduler apart from
     * any other agent's.
     */
    public UPMarketMonitorAgent(Context context, int minWaitTime, boolean fastParameterMode) {
        this.context = context;
        this.monitor = new MarketRequestScheduler(context, minWaitTime, fastParameterMode);
    }

    /**
     * 取消所有行情请求
     */
    public void cancelAll() {
        monitor.cancelAll();

        // Passes only the hashCode-and-underscore prefix with no tag, whereas cancelRequests
        // passes the full key for one tag.
        StockHqMonitor.getInstance(context).removeMonitor(hashCode() + "_");
    }

    /**
     * 取消部分行情请求
     * @param tag 请求标签
     */
    public void cancelRequests(int tag) {
        monitor.cancel(tag);
        // Calls removeMonitorDelayed where cancelAll calls removeMonitor. The key matches the one
        // requestType6 registers for this tag.
        StockHqMonitor.getInstance(context).removeMonitorDelayed(hashCode() + "_" + tag);
    }

    /**
     * 设置请求的数据条数
     * @param tag 请求标签
     * @param wantNum 数据条数
     */
    public void updateWantNum(int tag, int wantNum) {
        // Applies to the tag and to its mirror Integer.MAX_VALUE - tag; for example, tag 5 also
        // updates 2147483642. A negative tag overflows: tag -1 gives Integer.MIN_VALUE.
        monitor.setWantNum(tag, wantNum);
        monitor.setWantNum(Integer.MAX_VALUE - tag, wantNum);
    }

    /**
     * 设置请求的起始位置
     * @param tag 请求标签
     * @param startNo 起始位置
     */
    public void updateStartNo(int tag, int startNo) {
        // Same tag and mirror-tag pairing as updateWantNum.
        monitor.setStartNo(tag, startNo);
        monitor.setStartNo(Integer.MAX_VALUE - tag, startNo);
    }

    /**
     * 更新指定标签的请求参数
     * @param tag 请求标签
     * @param request 请求参数
     */
    public void updateRequest(int tag, QuoteRequest2 request) {
        // Same tag and mirror pairing, with the scheduler receiving the same QuoteRequest2 object
        // under both tags.
        monitor.updateFilter(tag, request);
        monitor.updateFilter(Integer.MAX_VALUE - tag, request);
    }

    /**
     * 更新指定标签的订阅
     * @param tag 请求标签
     * @param marketTypes 市场列表
     * @param symbols 代码列表
     */
    public void updateSubscription(int tag, List<Integer> marketTypes, List<String> symbols) {
        monitor.updateSubscription(tag, marketTypes, symbols);
        monitor.updateSubscription(Integer.MAX_VALUE - tag, marketTypes, symbols);
    }

    // region type=7
    public void requestType7(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        // Types 7, 15, 16, 50 and 61 pass a trailing 1, and types 47 and 48 pass 2; the remaining
        // fixed types use the overload without it.
        monitor.request(tag, 7, request, callback, 1);
    }
    // endregion

    // region type=8
    public void requestType8(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        // Ascending requests use the overload without the trailing argument and others pass 1,
        // whereas type 7 passes 1 every time.
        if (request.isAscending()) {
            monitor.request(tag, 8, request, callback);
        } else {
            monitor.request(tag, 8, request, callback, 1);
        }
    }
    // endregion

    // region type=9
    public void requestType9(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 9, request, callback);
    }
    // endregion

    // region type=12
    public void requestType12(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 12, request, callback);
    }
    // endregion

    // region type=13
    public void requestType13(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 13, request, callback);
    }
    // endregion

    // region type=14
    public void requestType14(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 14, request, callback);
    }
    // endregion

    // region type=15
    public void requestType15(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 15, request, callback, 1);
    }
    // endregion

    // region type=16
    public void requestType16(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 16, request, callback, 1);
    }
    // endregion

    // region type=18
    public void requestType18(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 18, request, callback);
    }
    // endregion

    // region type=19
    public void requestType19(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 19, request, callback);
    }
    // endregion

    // region type=21
    public void requestType21(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 21, request, callback);
    }
    // endregion

    // region type=22
    public void requestType22(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 22, request, callback);
    }
    // endregion

    // region type=26
    public void requestType26(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 26, request, callback);
    }
    // endregion

    // region type=28
    public void requestType28(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 28, request, callback);
    }
    // endregion

    // region type=45
    public void requestType45(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 45, request, callback);
    }
    // endregion

    // region type=47
    public void requestType47(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        // Like type 48, this passes 2 as the trailing argument.
        monitor.request(tag, 47, request, callback, 2);
    }
    // endregion

    // region type=48
    public void requestType48(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 48, request, callback, 2);
    }
    // endregion

    // region type=50
    public void requestType50(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 50, request, callback, 1);
    }
    // endregion

    // region type=51
    public void requestType51(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 51, request, callback);
    }
    // endregion

    // region type=53
    public void requestType53(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 53, request, callback);
    }
    // endregion

    // region type=57
    public void requestType57(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 57, request, callback);
    }
    // endregion

    // region type=58
    public void requestType58(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 58, request, callback);
    }
    // endregion

    // region type=61
    public void requestType61(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 61, request, callback, 1);
    }
    // endregion

    // region type=62
    public void requestType62(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 62, request, callback);
    }
    // endregion

    // region type=4
    public void requestType4(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 4, request, callback);
    }
    // endregion

    // region type=5
    public void requestType5(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        monitor.request(tag, 5, request, callback);
    }
    // endregion

    // region type=6
    public void requestType6(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        // 满足这些条件时直接请求，否则交给 StockHqMonitor 统一监控
        if (request.getSortOrder() == 3 || request.isFiltered() || request.isAscending()) {
            // Any one condition is enough; for example, a request with sort order 3 comes here
            // even when it is neither filtered nor ascending.
            monitor.request(tag, 6, request, callback, 1);
        } else {
            // Registered under hashCode_tag, the key that cancelRequests and cancelAll later use
            // to remove it from StockHqMonitor. The scheduler is not called in this branch.
            StockHqMonitor.getInstance(context).addMonitor(hashCode() + "_" + tag, 6, request, context, callback);
        }
    }
    // endregion

    // region type=6
    public void requestType6Forced(int tag, QuoteRequest2 request, MarketDataCallback callback) {
        // Changes the caller's QuoteRequest2 in place before sending, so the ascending and hidden
        // settings stay on that object afterwards. Unlike requestType6, this never takes the
        // StockHqMonitor path.
        request.setAscending(true);
        request.setHidden(true);
        monitor.request(tag, 6, request, callback, 1);
    }
    // endregion
}
