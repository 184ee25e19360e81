/*
 * Links stock subscriptions requested from a web page to the market SDK's monitor agent, and turns
 * SDK results into callback beans. loadStockList makes a one-shot list query through MarketFacade.
 * subscribe registers keyed requests on one lazily created UPMarketMonitorAgent; unsubscribe
 * cancels them per key and release cancels them all. A "detail" subscription uses one key and a
 * DetailCallback, while a "minute" subscription uses two keys whose requests share one
 * MinuteCallback. Keys are built from type, set code and stock code, so subscribe, unsubscribe and
 * resubscribe for the same stock reach the same requests.
 */
package com.velrodor.common.webview.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.webview.monitor.convert.DetailCallback;
import com.velrodor.common.webview.monitor.convert.ListCallback;
import com.velrodor.common.webview.monitor.convert.MinuteCallback;
import com.velrodor.common.webview.stock.model.UPStockCallbackBean;
import com.velrodor.common.webview.stock.model.UPStockDetailBean;
import com.velrodor.common.webview.stock.model.UPStockMinuteBean;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

/**
 * 把webview需要订阅的股票与sdk本身的监听联系起来
 */
public class StockMonitor {
    /**
     * Created on the first subscribe with that call's Context and kept afterwards, so later
     * contexts are not used; while it is null, unsubscribe and release do nothing.
     */
    private UPMarketMonitorAgent monitorAgent;

    /**
     * Type names match case-insensitively; any other type leaves code at -1, so no query is sent
     * and the callback is never called.
     */
    public void loadStockList(Context context, String type, ResultCallback<List<UPStockDetailBean>> callback) {
        int code;
        if ("GZNHG_SZ".equalsIgnoreCase(type)) {
            code = 78;
        } else if ("GZNHG_SH".equalsIgnoreCase(type)) {
            code = 77;
        } else if ("TSZL".equalsIgnoreCase(type)) {
            code = 57;
        } else {
            code = -1;
        }
        if (code != -1) {
            QuoteRequest2 request2 = new QuoteRequest2();
            request2.setCode(code);
            MarketFacade.queryType4(context, request2, new ListCallback(callback));
        }
    }

    public void subscribe(Context context, final String type, final int setCode, final String code, final ResultCallback<UPStockCallbackBean> callback) {
        if (monitorAgent == null) {
            monitorAgent = new UPMarketMonitorAgent(context);
        }
        if (TextUtils.equals(type, "detail")) {
            int key = detailKey(type, setCode, code);
            // Cancelling the key first means a repeated subscribe for the same stock replaces the
            // earlier request instead of adding a second one.
            monitorAgent.cancelRequests(key);
            QuoteRequest2 qr = new QuoteRequest2(setCode, code);
            // The wrapped callback tags each detail bean with the subscribed type, set code and
            // code; the bean's data is null when DetailCallback got a failed result or one with no
            // quote.
            monitorAgent.requestType6(key, qr, new DetailCallback(new ResultCallback<UPStockDetailBean>() {
                @Override
                public void onResult(UPStockDetailBean data) {
                    final UPStockCallbackBean bean = new UPStockCallbackBean(type, setCode, code);
                    bean.data = data;
                    if (callback != null) {
                        callback.onResult(bean);
                    }
                }
            }));
        } else if (TextUtils.equals(type, "minute")) {
            // The two keys differ only in the trailing 1 or 0, so the minute and K-line requests
            // can be cancelled separately and still be found again from the same arguments.
            int minuteKey = minuteKey(type, setCode, code, true);
            int kLineKey = minuteKey(type, setCode, code, false);
            monitorAgent.cancelRequests(minuteKey);
            monitorAgent.cancelRequests(kLineKey);
            // One callback is shared by both requests and waits for 2 results, failed ones
            // included, before reporting, so the caller gets one merged bean per pair.
            MinuteCallback minuteCb = new MinuteCallback(context, setCode, code, 2, new ResultCallback<UPStockMinuteBean>() {
                @Override
                public void onResult(UPStockMinuteBean data) {
                    final UPStockCallbackBean bean = new UPStockCallbackBean(type, setCode, code);
                    bean.data = data;
                    if (callback != null) {
                        callback.onResult(bean);
                    }
                }
            });
            QuoteRequest2 qr = new QuoteRequest2(setCode, code);
            monitorAgent.requestType9(kLineKey, qr, minuteCb);
            monitorAgent.requestType6(minuteKey, qr, minuteCb);
        }
    }

    public void unsubscribe(final String type, final int setCode, final String code) {
        if (monitorAgent != null) {
            if (TextUtils.equals(type, "detail")) {
                int key = detailKey(type, setCode, code);
                monitorAgent.cancelRequests(key);
            } else if (TextUtils.equals(type, "minute")) {
                int minuteKey = minuteKey(type, setCode, code, true);
                int kLineKey = minuteKey(type, setCode, code, false);
                monitorAgent.cancelRequests(minuteKey);
                monitorAgent.cancelRequests(kLineKey);
            }
        }
    }

    /**
     * Cancels every request of the agent but keeps the agent reference, so a later subscribe
     * reuses it instead of creating a new one.
     */
    public void release() {
        if (monitorAgent != null) {
            monitorAgent.cancelAll();
        }
    }

    /**
     * Example: type "detail", set code 1 and code "abc" hash the string "detail_1_abc"; the same
     * arguments always give the same key.
     */
    private int detailKey(String type, int setCode, String code) {
        return (type + "_" + setCode + "_" + code).hashCode();
    }
    
    /**
     * Example: type "minute", set code 1 and code "abc" give "minute_1_abc_1" for the minute
     * request and "minute_1_abc_0" for the K-line request.
     */
    private int minuteKey(String type, int setCode, String code, boolean isMinute) {
        return (type + "_" + setCode + "_" + code + "_" + (isMinute ? 1 : 0)).hashCode();
    }
}
