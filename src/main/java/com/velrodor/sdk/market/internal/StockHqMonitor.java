/*
 * Merges many quote watchers into one repeating request. addMonitor, removeMonitor and
 * removeMonitorDelayed only post messages to a main-looper Handler, so the monitor map changes
 * only inside handleMessage. Each change restarts a 100 ms MSG_INVALIDATE wait. That message
 * merges all monitors' keys into one QuoteRequest2 and runs it on a private MarketRequestScheduler
 * under tag 1000 in rank mode, or cancels tag 1000 when no monitors are left. mListener splits
 * each result, giving every monitor a new MarketResult with only the quotes its own request names.
 */
package com.velrodor.sdk.market.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.internal.convert.MarketLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StockHqMonitor implements Handler.Callback {

    private static final int MSG_ADD_MONITOR = 0;
    private static final int MSG_REMOVE_MONITOR = 1;
    private static final int MSG_REMOVE_MONITOR_TAG = 2;
    private static final int MSG_INVALIDATE = 3;

    private static volatile StockHqMonitor sInstance;

    private final Handler mHandler;
    private final MarketRequestScheduler mScheduler;
    private Map<String, MonitorRequest> mMonitors = new HashMap<>();

    /**
     * Works on a copy of the monitors; a monitor without a callback or without matching quotes
     * gets nothing. With MarketFacade enabled, a monitor whose Activity is destroyed also triggers
     * a toast and a log line.
     */
    private final MarketDataCallback mListener = new MarketDataCallback() {

        @Override
        public void onResult(MarketResult result) {
            if (!mMonitors.isEmpty()) {
                List<MonitorRequest> requests = new ArrayList<>(mMonitors.values());
                for (MonitorRequest monitor : requests) {
                    List<StockQuote> list = new ArrayList<>();
                    if (result.getPrimaryList() != null) {
                        for (StockQuote quote : result.getPrimaryList()) {
                            if (monitor.request.containsKey(quote.setCode, quote.code)) {
                                list.add(quote);
                            }
                        }
                    }
                    if (monitor.callback != null && !list.isEmpty()) {
                        MarketResult mr = new MarketResult(result.context);
                        mr.setPrimaryList(list);
                        monitor.callback.onResult(mr);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && MarketFacade.isEnabled()) {
                            if (monitor.activity != null && monitor.activity.isDestroyed()) {
                                String msg = "stockHq Monitor未关闭!:" + monitor.activity;
                                Toast.makeText(monitor.activity, msg, Toast.LENGTH_SHORT).show();
                                MarketLog.logInfo(monitor.activity, "[DEBUG]", msg);
                            }
                        }
                    }
                }
            }
        }
    };

    private StockHqMonitor(Context context) {
        StatusBarUtils.getAppContext(context);

        // Uses the default 3000 ms interval without keepAlive.
        mScheduler = new MarketRequestScheduler(StatusBarUtils.getAppContext(context));
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Only the first call's context is used.
     */
    public static StockHqMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StockHqMonitor.class) {
                if (sInstance == null) {
                    sInstance = new StockHqMonitor(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ADD_MONITOR: {
                int mode = msg.arg1;
                MonitorRequest monitorRequest = (MonitorRequest) msg.obj;
                // Only reqType 6 is kept; a monitor with an existing tag replaces the old one, and
                // other reqTypes are dropped.
                if (mode == 6) {
                    mMonitors.put(monitorRequest.tag, monitorRequest);
                    scheduleRefresh();
                }
                break;
            }
            case MSG_INVALIDATE: {
                // 所有监听合并为一个 tag 为 1000 的请求
                QuoteRequest2 mergedRequest = mergeSubscriptions();
                if (mergedRequest != null) {
                    // Rank mode also queues a sort-order-4 copy under tag Integer.MAX_VALUE -
                    // 1000, first sent after 10000 ms, and sets sort order 1 on the merged
                    // request; each invalidation restarts both.
                    mScheduler.request(1000, 6, mergedRequest, mListener, MarketRequestScheduler.REFRESH_MODE_RANK);
                } else {
                    mScheduler.cancel(1000);
                }
                break;
            }
            case MSG_REMOVE_MONITOR: {
                String tag = (String) msg.obj;
                MonitorRequest last = mMonitors.get(tag);
                if (last == null) {
                    // An unknown tag changes nothing and queues no refresh.
                    return true;
                }
                mMonitors.remove(tag);
                scheduleRefresh();
                break;
            }
            case MSG_REMOVE_MONITOR_TAG: {
                String tag = (String) msg.obj;
                boolean changed = false;
                Set<String> keys = new HashSet<>(mMonitors.keySet());
                for (String key : keys) {
                    // Prefix match: tag list removes list_1 and list_2 alike.
                    if (key.startsWith(tag)) {
                        mMonitors.remove(key);
                        changed = true;
                    }
                }
                if (changed) {
                    scheduleRefresh();
                }
                break;
            }
        }
        return true;
    }

    /**
     * Starts at mode 2 and keeps the smallest mode of any monitor, e.g. monitors with modes 2 and
     * 1 give 1; each key is added once. Returns null when there are no monitors.
     */
    private QuoteRequest2 mergeSubscriptions() {
        if (mMonitors.isEmpty()) {
            return null;
        }
        QuoteRequest2 request = new QuoteRequest2();
        request.setMode((byte) 2);
        for (MonitorRequest entry : mMonitors.values()) {
            if (entry.request.getMode() < request.getMode()) {
                request.setMode(entry.request.getMode());
            }
            for (int i = 0; i < entry.request.getMarketTypeCount(); ++i) {
                if (!request.containsKey(entry.request.getMarketTypeAt(i), entry.request.getSymbolAt(i))) {
                    request.addKey(entry.request.getMarketTypeAt(i), entry.request.getSymbolAt(i));
                }
            }
        }
        return request;
    }

    /**
     * reqType travels in arg1; the map itself is changed only when the message is handled.
     */
    public void addMonitor(String tag, int reqType, QuoteRequest2 request, Context context, MarketDataCallback callback) {
        Message msg = mHandler.obtainMessage(MSG_ADD_MONITOR);
        msg.arg1 = reqType;
        msg.obj = new MonitorRequest(tag, request, context, callback);
        mHandler.sendMessage(msg);
    }

    public void removeMonitor(String tag) {
        Message msg = mHandler.obtainMessage(MSG_REMOVE_MONITOR);
        msg.obj = tag;
        mHandler.sendMessage(msg);
    }

    /**
     * Sent at once like removeMonitor; removes every monitor whose tag starts with the given one.
     */
    public void removeMonitorDelayed(String tag) {
        Message msg = mHandler.obtainMessage(MSG_REMOVE_MONITOR_TAG);
        msg.obj = tag;
        mHandler.sendMessage(msg);
    }

    private void scheduleRefresh() {
        // Each change restarts the 100 ms wait, so changes arriving less than 100 ms apart yield
        // one merged request.
        mHandler.removeMessages(MSG_INVALIDATE);
        Message msg = mHandler.obtainMessage(MSG_INVALIDATE);
        mHandler.sendMessageDelayed(msg, 100L);
    }

    final static class MonitorRequest {
        String tag;
        /* package */QuoteRequest2 request;
        /* package */MarketDataCallback callback;
        /**
         * Kept only for the debug warning, and only when MarketFacade is enabled and the context
         * is an Activity.
         */
        private Activity activity;

        MonitorRequest(String tag, QuoteRequest2 request, Context context, MarketDataCallback callback) {
            this.tag = tag;
            this.request = request;
            this.callback = callback;
            if (MarketFacade.isEnabled()) {
                if (context instanceof Activity) {
                    this.activity = (Activity) context;
                }
            }
        }
    }
}
