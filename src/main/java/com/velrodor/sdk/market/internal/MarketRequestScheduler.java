/*
 * Runs repeating market data requests keyed by an int tag. request cancels whatever the tag held,
 * stores a RequestEntry and posts the MarketRequest to a main-looper Handler, whose handleMessage
 * passes it to AddressLookup.handleRequest. Results return through the shared listener, which
 * drops stale ones, merges push data into per-symbol caches, calls the caller's callback and then
 * usually queues the next send of the same request. A tag's rank request lives under the mirrored
 * tag Integer.MAX_VALUE - tag, and cancel stops both.
 */
package com.velrodor.sdk.market.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.widget.Toast;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.MarketTick;
import com.velrodor.sdk.market.data.PriceLevelData;
import com.velrodor.sdk.market.data.SnapshotData;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.internal.convert.MarketDataMapper;
import com.velrodor.sdk.market.internal.convert.MarketLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketRequestScheduler implements Handler.Callback {

    /**
     * Default refresh delay in milliseconds, and the fixed resend delay after a failed or loaded
     * result.
     */
    private static final int LEVEL_REQUEST_INTERVAL = 3000;

    private final Context context;
    private final Handler handler;
    private final SparseArray<RequestEntry> entries = new SparseArray<>();
    /**
     * Push caches are keyed by cacheKey, so tags whose params start with the same market type and
     * symbol share one cache.
     */
    private final Map<String, List<SnapshotData>> transCache = new HashMap<>();
    private final Map<String, List<MarketTick>> tickCache = new HashMap<>();
    private final Map<String, PriceLevelData> priceAmountCache = new HashMap<>();
    private final Map<String, TradeListData> auctionCache = new HashMap<>();
    private final int defaultInterval;
    private boolean keepAlive;
    /**
     * Accepts a result only while its tag still has an entry and its reqId equals that entry's
     * current request; otherwise the result is dropped.
     */
    private final MarketDataCallback listener = new MarketDataCallback() {

        @Override
        public void onResult(MarketResult result) {
            if (result.context == null) {
                return;
            }
            int tag = (int) result.context.tag;
            RequestEntry entry = entries.get(tag);
            if (entry == null || entry.request == null) {
                return;
            }
            if (result.context.reqId != entry.request.reqId) {
                return;
            }
            if (entry.request.isPushRequest()) {
                fillCachedData(entry, result);
            }
            entry.callback.onResult(result);

            // The caller's callback may cancel or replace this tag, so the entry is read again
            // before scheduling.
            entry = entries.get(tag);
            if (entry == null) {
                return;
            }
            if (entry.request != null) {
                // Clearing verbose after each delivered result makes later fillCachedData calls
                // extend the caches instead of resetting them.
                entry.request.verbose = false;
            }

            // An unfinished push result is a partial batch: if it is successful and not loaded, no
            // refresh is queued for this tag and only the rank tag is rescheduled below.
            boolean doubleBatch = entry.request != null && entry.request.isPushRequest() && !result.isFinished();

            if (result.isSuccess() && !result.isLoaded()) {
                if (!doubleBatch) {
                    long interval = computeInterval(entry.request != null ? entry.request.params : null);
                    sendRefresh(tag, entry.request, interval);
                } else {
                    // Called only for its AddressLookup.refreshAndGetExpire calls; the returned
                    // value is discarded.
                    computeInterval(entry.request.params);
                }
            } else {
                // This resend uses 3000 ms regardless of defaultInterval or keepAlive.
                sendRefresh(tag, entry.request, LEVEL_REQUEST_INTERVAL);
            }

            // Debug check with MarketFacade enabled: a result still arriving after the creating
            // Activity is destroyed shows a toast and logs a line; isDestroyed needs API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && MarketFacade.isEnabled()) {
                if (activity != null && activity.isDestroyed()) {
                    String msg = "Monitor未关闭!:" + activity + ",tag:" + tag + ",req:" + (entry.request == null ? "null" : entry.request.reqType);
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    MarketLog.logInfo(context, "[DEBUG]", msg);
                }
            }

            if (doubleBatch) {
                // 排行请求使用镜像 tag (Integer.MAX_VALUE - tag)
                RequestEntry sortEntry = entries.get(Integer.MAX_VALUE - tag);
                if (sortEntry != null) {
                    long interval = computeInterval(entry.request.params);
                    // The rank request trails by 7000 ms, e.g. a 3000 ms interval resends it after
                    // 10000 ms.
                    sendRefresh(Integer.MAX_VALUE - tag, sortEntry.request, interval + 7000L);
                }
            }
        }
    };
    /**
     * Set only when built from an Activity with MarketFacade enabled, and read only by the debug
     * check.
     */
    private Activity activity;

    MarketRequestScheduler(Context context) {
        this(context, LEVEL_REQUEST_INTERVAL, false);
    }

    public MarketRequestScheduler(Context context, int refreshInterval, boolean keepAlive) {
        this.context = StatusBarUtils.getAppContext(context);
        handler = new Handler(Looper.getMainLooper(), this);
        // A non-positive interval falls back to 3000 ms: 0 gives 3000, while 5000 stays 5000.
        defaultInterval = refreshInterval <= 0 ? LEVEL_REQUEST_INTERVAL : refreshInterval;
        this.keepAlive = keepAlive;
        if (context instanceof Activity) {
            if (MarketFacade.isEnabled()) {
                activity = (Activity) context;
            }
        }
    }

    public void setWantNum(int tag, int wantNum) {
        RequestEntry last = entries.get(tag);
        if (last == null) {
            return;
        }
        // Does nothing for an unknown tag or an unchanged count. Otherwise it changes the shared
        // params in place, then rebuilds the MarketRequest and sends it in place of any queued
        // refresh.
        if (last.request.params.getCount() == wantNum) {
            return;
        }
        last.request.params.setCount(wantNum);
        last.request = RequestFactory.createRequestWithTag(context, tag, last.request.reqType, last.request.params, last.request.callback);
        sendRefresh(tag, last.request, 0);
    }

    /**
     * Sort mode, sort order 3 or a filtered request cancels the rank tag and sends params
     * unchanged. Otherwise rank mode also requests a clone with sort order 4 under
     * Integer.MAX_VALUE - tag, e.g. 2147482647 for tag 1000, and params gets sort order 1; any
     * other mode only sets sort order 1.
     */
    public void request(int tag, int reqType, QuoteRequest2 params, MarketDataCallback callback, int refreshMode) {
        if (params == null) {
            params = new QuoteRequest2();
        }
        if (refreshMode == REFRESH_MODE_SORT || params.getSortOrder() == 3 || params.isFiltered()) {
            int rankTag = Integer.MAX_VALUE - tag;
            cancelRequest(rankTag);
        } else {
            if (refreshMode == REFRESH_MODE_RANK) {
                int rankTag = Integer.MAX_VALUE - tag;
                QuoteRequest2 rankParams = params.clone();
                rankParams.setSortOrder((byte) 4);
                request(rankTag, reqType, rankParams, callback);
            }
            params.setSortOrder((byte) 1);
        }
        request(tag, reqType, params, callback);
    }

    /**
     * Drops the tag's queued send and entry; for a push request it also clears its list cache and
     * at once sends a cancel carrying the old reqId, sort order 2 and no callback.
     */
    private void cancelRequest(int tag) {
        // Removed before the entry check, so a queued send is dropped even for a tag without an
        // entry.
        handler.removeMessages(tag);
        RequestEntry last = entries.get(tag);
        if (last == null) {
            return;
        }
        entries.remove(tag);
        if (last.request.isPushRequest()) {
            Context context = this.context;
            clearCache(last);
            last.request.params.setSortOrder((byte) 2);
            MarketRequest cancel = RequestFactory.createRequestWithId(context, last.request.reqId, last.request.reqType, last.request.params, null);
            AddressLookup.handleRequest(this.context, cancel);
        }
    }

    /**
     * 发送行情请求, 已发送的相同 {@code tag} 的请求会被取消掉.
     *
     * @param tag      请求的 tag 值
     * @param reqType  请求类型
     * @param params   请求参数
     * @param callback 回调
     */
    public void request(int tag, int reqType, QuoteRequest2 params, MarketDataCallback callback) {
        // Cancelling first ends any push subscription under this tag and clears its cache before
        // the new entry takes the slot.
        cancelRequest(tag);
        // The request reports to the shared listener, which then calls the callback kept in the
        // entry.
        MarketRequest request = RequestFactory.createRequestWithTag(context, tag, reqType, params, listener);
        entries.put(tag, new RequestEntry(request, callback));
        // Sort order 4 marks a rank clone, first sent after 10000 ms; other requests go out on the
        // next loop pass.
        if (params.getSortOrder() == 4) {
            sendRefresh(tag, request, 10000L);
        } else {
            sendRefresh(tag, request, 0);
        }
    }

    public void cancel(int tag) {
        cancelRequest(tag);
        cancelRequest(Integer.MAX_VALUE - tag);
    }

    /**
     * Tags are copied first because cancel removes entries; a mirrored tag already cancelled is
     * skipped by cancelRequest.
     */
    public void cancelAll() {
        int count = entries.size();
        int[] tags = new int[count];
        for (int i = 0, len = entries.size(); i < len; ++i) {
            tags[i] = entries.keyAt(i);
        }
        for (int i = 0; i < count; ++i) {
            cancel(tags[i]);
        }
    }

    public void updateSubscription(int tag, List<Integer> marketTypes, List<String> symbols) {
        RequestEntry entry = entries.get(tag);
        if (entry == null) {
            return;
        }
        // The params are reset and refilled in place before a new request is built from them.
        entry.request.params.reset();
        entry.request.params.addAll(marketTypes, symbols);
        // The rebuilt MarketRequest replaces any queued refresh at once, since a result of the
        // old one carries a stale reqId and is dropped.
        entry.request = RequestFactory.createRequestWithTag(context, tag, entry.request.reqType, entry.request.params, entry.request.callback);
        sendRefresh(tag, entry.request, 0);
    }

    public void setStartNo(int tag, int startNo) {
        RequestEntry entry = entries.get(tag);
        if (entry == null) {
            return;
        }
        if (entry.request.params.getOffset() == startNo) {
            return;
        }
        // The start number is stored in the params offset field.
        entry.request.params.setOffset(startNo);
        entry.request = RequestFactory.createRequestWithTag(context, tag, entry.request.reqType, entry.request.params, entry.request.callback);
        sendRefresh(tag, entry.request, 0);
    }

    /**
     * Unlike the other update methods, the filter replaces the params object and is resent at once
     * with no check for an unchanged value.
     */
    public void updateFilter(int tag, QuoteRequest2 filter) {
        RequestEntry entry = entries.get(tag);
        if (entry == null) {
            return;
        }
        entry.request = RequestFactory.createRequestWithTag(context, tag, entry.request.reqType, filter, entry.request.callback);
        sendRefresh(tag, entry.request, 0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is the MarketRequest queued by sendRefresh, and msg.what is its tag.
        AddressLookup.handleRequest(context, (MarketRequest) msg.obj);
        return true;
    }

    private void sendRefresh(int tag, MarketRequest request, long delay) {
        // Removing messages with what equal to tag keeps at most one queued send per tag.
        handler.removeMessages(tag);
        Message msg = handler.obtainMessage(tag, request);
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Merges a successful push result into the cache for its reqType and writes the merged data
     * back into the result before the caller sees it. While verbose is set, cached data is cleared
     * or replaced instead of extended.
     */
    private void fillCachedData(RequestEntry lastEntry, MarketResult result) {
        if (!result.isSuccess()) {
            return;
        }
        // Lists of reqTypes 8 and 7 use a cap of 500 when this count is not positive; price levels
        // are trimmed only when it is positive.
        int maxCount = lastEntry.request.params.getCount();
        String key = cacheKey(lastEntry.request);
        if (lastEntry.request.reqType == 6) {
            QuoteRequest2 request = lastEntry.request.params;
            List<StockQuote> rspList = result.getPrimaryList();
            // Only with verbose set and fewer quotes than requested symbols is the list rebuilt in
            // request order: 3 requested and 2 returned give 3 quotes, one of them a fallback with
            // isFallbackData set.
            if (lastEntry.request.verbose && request != null && request.getMarketTypeCount() > (rspList == null ? 0 : rspList.size())) {
                // Sort order 2 leaves the list as returned.
                if (request.getSortOrder() == 2) {
                    return;
                }
                MarketLog.logInfo(context, "handlePushRspData", "stockHq fill:" + request.getMarketTypeCount() + ", rsp:" + (rspList == null ? 0 : rspList.size()));
                SparseArray<StockQuote> lastList = new SparseArray<>();
                if (rspList != null) {
                    for (StockQuote rsp : rspList) {
                        lastList.put(UPMarketDataCache.keyOf(rsp.setCode, rsp.code), rsp);
                    }
                }
                // 缺失的股票用占位数据补齐
                List<StockQuote> list = new ArrayList<>(request.getMarketTypeCount());
                for (int i = 0; i < request.getMarketTypeCount(); ++i) {
                    StockQuote quote = lastList.get(UPMarketDataCache.keyOf(request.getMarketTypeAt(i), request.getSymbolAt(i)));
                    if (quote != null) {
                        list.add(quote);
                    } else {
                        quote = new StockQuote(request.getMarketTypeAt(i), request.getSymbolAt(i));
                        MarketDataMapper.fillStockNameInfo(context, quote);
                        quote.isFallbackData = true;
                        list.add(quote);
                    }
                }
                result.setPrimaryList(list);
            }
        } else if (lastEntry.request.reqType == 8) {
            List<SnapshotData> cachedOData = transCache.get(key);
            if (cachedOData != null && cachedOData.size() > 0) {
                if (lastEntry.request.verbose) {
                    cachedOData.clear();
                }
            }
            if (result.getTransList() != null) {
                if (cachedOData == null) {
                    cachedOData = new ArrayList<>();
                }
                cachedOData.addAll(result.getTransList());
                int max = maxCount <= 0 ? 500 : maxCount;
                // Keeps the newest max entries when params are valid: 480 cached plus 40 new with
                // max 500 keeps the last 500.
                if (lastEntry.request.params.isValid() && cachedOData.size() > max) {
                    List<SnapshotData> sub = cachedOData.subList(cachedOData.size() - max, cachedOData.size());
                    cachedOData = new ArrayList<>(sub);
                }
                transCache.put(key, cachedOData);
            }
            result.setTransList(transCache.get(key));
        } else if (lastEntry.request.reqType == 7) {
            // Ticks follow the same clear, append, trim and write-back rules as reqType 8.
            List<MarketTick> cachedTickData = tickCache.get(key);
            if (cachedTickData != null && cachedTickData.size() > 0) {
                if (lastEntry.request.verbose) {
                    cachedTickData.clear();
                }
            }
            if (result.getTickList() != null) {
                if (cachedTickData == null) {
                    cachedTickData = new ArrayList<>();
                }
                cachedTickData.addAll(result.getTickList());
                int max = maxCount <= 0 ? 500 : maxCount;
                if (lastEntry.request.params.isValid() && cachedTickData.size() > max) {
                    List<MarketTick> sub = cachedTickData.subList(cachedTickData.size() - max, cachedTickData.size());
                    cachedTickData = new ArrayList<>(sub);
                }
                tickCache.put(key, cachedTickData);
            }
            result.setTickList(tickCache.get(key));
        } else if (lastEntry.request.reqType == 50) {
            PriceLevelData cachedLevelData = priceAmountCache.get(key);
            // verbose replaces the cache with this result's data, which may be null and then
            // removes the key.
            if (lastEntry.request.verbose) {
                cachedLevelData = result.getPriceAmount();
            } else if (result.getPriceAmount() != null && result.getPriceAmount().levels != null) {
                if (cachedLevelData == null) {
                    cachedLevelData = new PriceLevelData();
                }
                if (cachedLevelData.levels == null) {
                    cachedLevelData.levels = new ArrayList<>();
                }
                // Levels merge by equal price: cached 10.0 with volume 100 plus new 10.0 with 50
                // and 10.1 with 20 gives 10.0 with 150 and a new 10.1 with 20; total, high and low
                // take the newest values.
                for (PriceLevelData.PriceLevel level : result.getPriceAmount().levels) {
                    boolean found = false;
                    for (PriceLevelData.PriceLevel ps : cachedLevelData.levels) {
                        if (ps.price == level.price) {
                            ps.volume += level.volume;
                            found = true;
                        }
                    }
                    if (!found) {
                        cachedLevelData.levels.add(level);
                    }
                }

                cachedLevelData.total = result.getPriceAmount().total;
                cachedLevelData.high = result.getPriceAmount().high;
                cachedLevelData.low = result.getPriceAmount().low;
            }
            if (maxCount > 0 && cachedLevelData != null && cachedLevelData.levels != null && cachedLevelData.levels.size() > maxCount) {
                List<PriceLevelData.PriceLevel> sub = cachedLevelData.levels.subList(cachedLevelData.levels.size() - maxCount, cachedLevelData.levels.size());
                cachedLevelData.levels = new ArrayList<>(sub);
            }
            if (cachedLevelData != null) {
                priceAmountCache.put(key, cachedLevelData);
            } else {
                priceAmountCache.remove(key);
            }
            result.setPriceAmount(priceAmountCache.get(key));
        } else if (lastEntry.request.reqType == 61) {
            TradeListData cachedTick = auctionCache.get(key);
            if (cachedTick != null && cachedTick.records != null && cachedTick.records.size() > 0) {
                if (lastEntry.request.verbose) {
                    cachedTick.records.clear();
                }
            }
            // Auction records are only appended or cleared, never trimmed.
            if (result.getAuctionMinute() != null && result.getAuctionMinute().records != null) {
                if (cachedTick == null) {
                    cachedTick = new TradeListData();
                    cachedTick.records = new ArrayList<>();
                }
                cachedTick.records.addAll(result.getAuctionMinute().records);
                auctionCache.put(key, cachedTick);
            }
            result.setAuctionMinute(auctionCache.get(key));
        }
    }

    private String cacheKey(MarketRequest request) {
        // Only the first market type and symbol form the key, e.g. market 1 with symbol ABC gives
        // 1_ABC.
        return request.params.getMarketTypeAt(0) + "_" + request.params.getSymbolAt(0);
    }

    private void clearCache(RequestEntry lastEntry) {
        String key = cacheKey(lastEntry.request);
        // Only the reqType 8 and 7 caches are removed; price level and auction caches stay.
        if (lastEntry.request.reqType == 8) {
            transCache.remove(key);
        } else if (lastEntry.request.reqType == 7) {
            tickCache.remove(key);
        }
    }

    /**
     * With keepAlive this returns defaultInterval; with no market types, the expire for market 0.
     * Otherwise it returns the smallest expire over each market type's extra trade times, or over
     * the type itself plus the index when not -1. A non-positive expire counts as defaultInterval:
     * expires 5000 and 0 with default 3000 give 3000.
     */
    private long computeInterval(QuoteRequest2 request) {
        if (keepAlive) {
            return defaultInterval;
        }
        if (request == null || request.getMarketTypeCount() == 0) {
            long expire = AddressLookup.refreshAndGetExpire(context, 0);
            return expire <= 0 ? defaultInterval : expire;
        }
        long interval = Long.MAX_VALUE;
        for (int i = 0, count = request.getMarketTypeCount(); i < count; ++i) {
            if (MarketConfig.getExtraTradeTimes(request.getMarketTypeAt(i)) != null) {
                for (short extraType : MarketConfig.getExtraTradeTimes(request.getMarketTypeAt(i))) {
                    long expire = AddressLookup.refreshAndGetExpire(context, extraType);
                    interval = Math.min(interval, expire <= 0 ? defaultInterval : expire);
                }
            } else {
                long expire = AddressLookup.refreshAndGetExpire(context, request.getMarketTypeAt(i));
                interval = Math.min(interval, expire <= 0 ? defaultInterval : expire);

                if (request.getIndex() != -1) {
                    expire = AddressLookup.refreshAndGetExpire(context, request.getIndex());
                    interval = Math.min(interval, expire <= 0 ? defaultInterval : expire);
                }
            }
        }

        // Long.MAX_VALUE remains only when every market type has an empty extra trade times array.
        return interval == Long.MAX_VALUE ? defaultInterval : interval;
    }

    /**
     * Modes for request: 0 keeps params and drops the rank request, 1 adds a rank request under
     * the mirrored tag.
     */
    public static final int REFRESH_MODE_SORT = 0;
    public static final int REFRESH_MODE_RANK = 1;

    /**
     * The request is replaced by the update methods; the caller's callback stays fixed.
     */
    final class RequestEntry {

        /* package */MarketRequest request;
        final MarketDataCallback callback;

        RequestEntry(MarketRequest request, MarketDataCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }
}
