/*
 * Keeps one live quote subscription covering every distinct stock added, and copies each incoming
 * quote into all StockInfo objects registered for that stock. It reports each object's position to
 * the listener. Each key from StockUtil.buildKey holds the last quote plus a position-to-StockInfo
 * SparseArray, so several rows share one subscription. startMonitor switches monitoring on and
 * rebuilds the request from the current keys. After that, addStock and removeStock resubscribe
 * only when the set of keys changes. clear drops every key but leaves the monitoring flag
 * unchanged.
 */
package com.velrodor.home.adapter;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import com.velrodor.common.util.StockUtil;
import com.velrodor.lh.sdk.tg.bean.StockInfo;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票监视管理
 */
public class StockMonitorManager {

    /**
     * Maps a key to its entry. An entry exists only while at least one position is registered
     * under it.
     */
    private final Map<String, MonitoredStock> poolsByKey = new HashMap<String, MonitoredStock>();

    private final UPMarketMonitorAgent monitorAgent;

    private final StockUpdateListener listener;
    private boolean monitoring = false;

    public StockMonitorManager(Context context, StockUpdateListener listener) {
        monitorAgent = new UPMarketMonitorAgent(context);
        this.listener = listener;
    }

    public void addStock(int pos, StockInfo stock) {
        String key = StockUtil.buildKey(stock.getSetCode(), stock.stockCode);
        MonitoredStock monitoredStock = poolsByKey.get(key);
        boolean addSub = false;

        if (monitoredStock == null) {
            monitoredStock = new MonitoredStock();
            poolsByKey.put(key, monitoredStock);
            addSub = true;
        } else {
            // An existing key may already hold a quote, so the new item is filled immediately
            // instead of waiting for the next push. The quote stays null until the first push
            // arrives.
            stock.updateHQ(monitoredStock.quote);
        }

        // Registering the same position again replaces the earlier StockInfo for this key.
        monitoredStock.infos.put(pos, stock);
        if (addSub && monitoring) {
            startMonitor();
        }
    }

    public void removeStock(int pos, StockInfo stock) {
        String key = StockUtil.buildKey(stock.getSetCode(), stock.stockCode);
        MonitoredStock monitoredStock = poolsByKey.get(key);
        boolean removeSub = false;

        if (monitoredStock != null) {
            monitoredStock.infos.remove(pos);
            removeSub = monitoredStock.infos.size() <= 0;

            if (removeSub) {
                poolsByKey.remove(key);
            }
        }

        if (removeSub && monitoring) {
            startMonitor();
        }
    }

    public void stop() {
        monitoring = false;
        monitorAgent.cancelAll();
    }

    public void startMonitor() {
        monitoring = true;
        // Earlier subscriptions are cancelled first so the rebuilt request replaces them. With no
        // keys, nothing new is requested.
        monitorAgent.cancelAll();


        QuoteRequest2 quoteRequest = new QuoteRequest2();
        quoteRequest.setModeFlag(true);
        for (String key : poolsByKey.keySet()) {
            Pair<Integer, String> p = StockUtil.parseKey(key);
            if (p != null) {
                quoteRequest.addKey(p.first, p.second);
            }
        }

        if (quoteRequest.getMarketTypeCount() <= 0) {
            return;
        }

        monitorAgent.requestType6(0, quoteRequest, result -> {
            List<StockQuote> quotes = result.getPrimaryList();
            if (quotes == null) {
                return;
            }

            for (StockQuote quote : quotes) {
                if (quote == null) {
                    continue;
                }

                String key = StockUtil.buildKey(quote.setCode, quote.code);
                MonitoredStock monitoredStock = poolsByKey.get(key);

                if (monitoredStock != null) {
                    monitoredStock.quote = quote;

                    for (int i = 0; i < monitoredStock.infos.size(); i++) {
                        int pos = monitoredStock.infos.keyAt(i);
                        StockInfo item = monitoredStock.infos.valueAt(i);
                        if (item != null) {
                            item.updateHQ(quote);
                            // The listener fires once per registered position. For example, a
                            // stock held at positions 2 and 5 triggers two calls.
                            listener.onStockUpdated(pos);
                        }
                    }
                }
            }
        });
    }

    public void clear() {
        poolsByKey.clear();
        monitorAgent.cancelAll();
    }

    private static class MonitoredStock {
        private StockQuote quote;
        private final SparseArray<StockInfo> infos = new SparseArray<>();
    }

    /**
     * 股票更新回调
     */
    public interface StockUpdateListener {
        /**
         * 股票更新回调
         *
         * @param pos 股票位置
         */
        void onStockUpdated(int pos);
    }
}
