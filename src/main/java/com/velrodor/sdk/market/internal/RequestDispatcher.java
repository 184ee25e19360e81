/*
 * Routes each market request through a chain of backend handlers and merges their replies before
 * calling the caller back. Handlers are built from the cached server configs, split into plain and
 * shared sets, and rebuilt when a local address-update broadcast arrives. The entry points post
 * work to the main looper, where dispatchRequest sends the request out and records it in
 * pendingRequests; responseCallback then matches each reply by reqId and status, merges
 * multi-symbol replies, and forwards the result. Login changes reach the handlers through the same
 * looper.
 */
package com.velrodor.sdk.market.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base.log.UPLog;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.address.AddressStore;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.convert.StockSorter;
import com.velrodor.sdk.market.internal.handler.BaseMarketHandler;
import com.velrodor.sdk.market.internal.handler.MarketRequestHandler;
import com.velrodor.sdk.market.internal.handler.UPMarketSHYHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * SDK请求分发
 */
final class RequestDispatcher {

    /**
     * Tracks one dispatched request until its replies are done: subRequests holds handler
     * sub-requests still outstanding, keyed by status; dataList gathers merged items keyed by
     * UPMarketDataCache.keyOf; the two response flags record whether any reply succeeded or
     * failed; needsPostProcess is true once any reply reports isFinished.
     */
    private static class PendingRequest {
        MarketRequest origin = null;
        SparseArray<MarketRequest> subRequests = new SparseArray<>();
        SparseArray<StockBase> dataList = new SparseArray<>();
        boolean hasFinalResponse = false;
        boolean hasPartialResponse = false;
        boolean needsPostProcess = false;
    }

    private final Context appContext;
    private final Handler mainHandler;

    /**
     * Plain handlers come from configs with l2Type 0, shared ones from every other config plus the
     * optional entry under key -1; both are keyed by ServerConfig.state.
     */
    private final SparseArray<BaseMarketHandler> handlers = new SparseArray<>();
    private final SparseArray<BaseMarketHandler> sharedHandlers = new SparseArray<>();

    /**
     * SparseArray iterates in ascending key order, so these lists keep the order handlers were
     * added, which follows the sorted config list; dispatch and login updates walk the lists, not
     * the arrays.
     */
    private final List<Integer> handlerKeys = new ArrayList<>();
    private final List<Integer> sharedHandlerKeys = new ArrayList<>();

    /**
     * Keyed by the original request's reqId; entries for push requests remain after their first
     * reply.
     */
    private final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    /**
     * Last login seen by onLoginChanged, compared to decide whether plain handlers are told; they
     * start as 0 and null.
     */
    private int loginType;
    private String userAccount;
    private String userToken;

    /**
     * Handlers are built before the receiver is registered; with reconnect true on still-empty
     * arrays the release steps do nothing.
     */
    RequestDispatcher(Context context) {
        appContext = StatusBarUtils.getAppContext(context);
        mainHandler = new Handler(Looper.getMainLooper());
        reloadHandlers(true);

        registerAddressReceiver();
    }

    /**
     * A null intent or a missing extra counts as reconnect true, which disconnects every existing
     * handler so none are reused; with false, handlers whose state reappears in the configs are
     * kept.
     */
    private void registerAddressReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean reconnect = true;
                if (intent != null) {
                    reconnect = intent.getBooleanExtra("reconnect", true);
                }

                reloadHandlers(reconnect);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_ADDRESS_UPDATE");
        LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filter);
    }

    /**
     * Reached only through mainHandler.post in this class, so it runs on the main looper like the
     * other code touching these SparseArrays.
     */
    private void dispatchRequest(MarketRequest request) {
        if (request.params != null) {
            request.params.subscribe(request.params.getMarketTypes(), request.params.getSymbols());
        }
        // Marks this object as the original; if a handler hands back this same object as its
        // sub-request, responseCallback clears the flag and the merge step is skipped.
        request.verbose = true;

        PendingRequest reqInfo = new PendingRequest();
        reqInfo.origin = request;
        pendingRequests.put(request.reqId, reqInfo);

        // Visits the key -1 shared entry first, then shared keys, then plain keys; for shared keys
        // [-1, 5] and plain keys [2, 7] the order is slot -1, shared -1, shared 5, plain 2, plain
        // 7, where shared -1 is skipped if its handler reports type -1.
        for (int i = -1; i < sharedHandlerKeys.size() + handlerKeys.size(); ++i) {
            BaseMarketHandler handler;
            if (i == -1) { // SHY SDK
                handler = sharedHandlers.get(-1);
            } else {
                if (i < sharedHandlerKeys.size()) {
                    handler = sharedHandlers.get(sharedHandlerKeys.get(i));
                } else {
                    handler = handlers.get(handlerKeys.get(i - sharedHandlerKeys.size()));
                }
                if (handler.getType() == -1) { // skip SHY SDK
                    continue;
                }
            }

            if (handler != null) {
                // A non-zero send result means the handler took the request; the sub-request is
                // tracked by status so the matching reply can remove it, and a second sub-request
                // with the same status replaces the first.
                MarketRequest subRequest = handler.prepareRequest(request, responseCallback);
                int sendRes = handler.sendRequest(subRequest, request);
                if (sendRes != 0) {
                    reqInfo.subRequests.put(subRequest.status, subRequest);
                }

                if (sendRes == 2) {
                    // 2: do not pass the request on to further handlers
                    break;
                }
            }
        }

        // No handler accepted it: the caller gets a MarketResult with code -5 at once and nothing
        // stays pending.
        if (reqInfo.subRequests.size() == 0) {
            UPLog.error(appContext, "[UPMarketSDK]", "Unsupported request, reqType=" + request.reqType);
            if (request.callback != null) {
                MarketResult result = new MarketResult(request, -5);
                request.callback.onResult(result);
            }
            pendingRequests.remove(request.reqId);
        }
    }

    /**
     * Only these types, and only with more than one symbol, have their replies collected and
     * merged; anything else passes each reply straight through.
     */
    private boolean isMultiRequest(MarketRequest request) {
        return (request.reqType == 6
                || request.reqType == 26
                || request.reqType == 14
                || request.reqType == 46
                || request.reqType == 58) && request.params.getSymbols().size() > 1;
    }

    /**
     * With reconnect true every current handler is disconnected first, the -1 entry being
     * disconnected but kept, so addHandler finds nothing to reuse; with false, matching handlers
     * move from the old arrays into the new ones. The second pair of release calls then
     * disconnects only the leftovers, and runs only when configs exist.
     */
    private void reloadHandlers(boolean reconnect) {
        if (reconnect) {
            releaseHandlers(handlers);
            releaseHandlers(sharedHandlers);
        }

        SparseArray<BaseMarketHandler> tempHandlers = new SparseArray<>();
        SparseArray<BaseMarketHandler> tempSharedHandlers = new SparseArray<>();
        handlerKeys.clear();
        sharedHandlerKeys.clear();

        // The -1 handler is removed from sharedHandlers so the later release does not disconnect
        // it again; a new one is made only when none exists.
        if (MarketConfig.isShySdkEnabled()) {
            BaseMarketHandler handler = sharedHandlers.get(-1);
            if (handler == null) {
                handler = new UPMarketSHYHandler(appContext);
            } else {
                sharedHandlers.remove(-1);
            }
            tempSharedHandlers.append(-1, handler);
            sharedHandlerKeys.add(-1);
        }

        List<ServerConfig> stockInfoList = getStockInfoList();
        if (stockInfoList.size() > 0) {
            int maxSize = maxDataSize(stockInfoList);
            // Configs with a settings-page match come first and addHandler keeps the first config
            // for each state, so a preferred address wins over a later one with the same state.
            for (ServerConfig i : stockInfoList) {
                if (i.l2Type == 0) {
                    addHandler(tempHandlers, handlers, handlerKeys, maxSize, i);
                } else {
                    addHandler(tempSharedHandlers, sharedHandlers, sharedHandlerKeys, maxSize, i);
                }
            }

            releaseHandlers(handlers);
            releaseHandlers(sharedHandlers);
        }

        moveHandlers(tempHandlers, handlers);
        moveHandlers(tempSharedHandlers, sharedHandlers);
    }

    /**
     * Sorts a copy, so the cache's own list is untouched; Collections.sort is stable, so matching
     * configs move ahead and the rest keep their order. Example: cached [A, B, C] with only C
     * matching becomes [C, A, B].
     */
    private List<ServerConfig> getStockInfoList() {
        List<ServerConfig> configList = new ArrayList<>(UPMarketDataCache.getAllList(appContext));
        if (configList.size() > 0) {
            // 优先选择设置页选择的地址
            Collections.sort(configList, new Comparator<ServerConfig>() {

                @Override
                public int compare(ServerConfig o1, ServerConfig o2) {
                    boolean settings1 = AddressStore.isSameSettingAddress(appContext, o1);
                    boolean settings2 = AddressStore.isSameSettingAddress(appContext, o2);
                    if(settings1 == settings2) {
                        return 0;
                    } else {
                        return settings1 ? -1 : 1;
                    }
                }
            });
        }
        return configList;
    }

    /**
     * A handler already placed for this state wins; otherwise an old handler with this state is
     * moved over as is, which also keeps it out of the release that follows, and only when none
     * exists is a new one built from this config.
     */
    private void addHandler(SparseArray<BaseMarketHandler> activeHandlers, SparseArray<BaseMarketHandler> oldHandlers, List<Integer> activeIndexList, int maxSize, ServerConfig config) {
        if (activeHandlers.get(config.state) == null) {
            BaseMarketHandler handler = oldHandlers.get(config.state);
            if (handler == null) {
                handler = new MarketRequestHandler(appContext, config, maxSize);
            } else {
                oldHandlers.remove(config.state);
            }
            activeHandlers.append(config.state, handler);
            activeIndexList.add(config.state);
        }
    }

    private void moveHandlers(SparseArray<BaseMarketHandler> source, SparseArray<BaseMarketHandler> target) {
        for (int i = 0; i < source.size(); ++i) {
            target.append(source.keyAt(i), source.valueAt(i));
        }
    }

    /**
     * Calls onDisconnected on every entry, including -1, then empties the array but puts the -1
     * instance back so the shared slot survives a reload.
     */
    private void releaseHandlers(SparseArray<BaseMarketHandler> handlers) {
        if (handlers.size() == 0) {
            return;
        }
        BaseMarketHandler sharedInstance = handlers.get(-1);
        // 释放旧的Handler到链接的资源
        for (int i = 0; i < handlers.size(); i++) {
            handlers.valueAt(i).onDisconnected();
        }
        handlers.clear();
        if (sharedInstance != null) {
            handlers.append(-1, sharedInstance);
        }
    }

    /**
     * Largest level1Set plus level2Set size over all configs, given to every new handler; configs
     * with sizes 3+1 and 2+0 give 4.
     */
    private int maxDataSize(List<ServerConfig> configs) {
        int maxSize = 0;
        for (ServerConfig i : configs) {
            maxSize = Math.max(i.level1Set.size() + i.level2Set.size(), maxSize);
        }
        return maxSize;
    }

    /**
     * Tells every handler it is connected; AddressLookup calls it once, right after the handlers
     * are built.
     */
    public void startAll() {
        for (int i = 0; i < handlers.size(); i++) {
            handlers.valueAt(i).onConnected();
        }
        for (int i = 0; i < sharedHandlers.size(); i++) {
            sharedHandlers.valueAt(i).onConnected();
        }
    }

    /**
     * The request is built inside the posted task, so an unknown reqType makes RequestFactory
     * throw on the main looper rather than in the caller's thread.
     */
    void sendRequest(final int reqType, final QuoteRequest2 params, final MarketDataCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MarketRequest request = RequestFactory.createRequest(appContext, reqType, params, callback);
                dispatchRequest(request);
            }
        });
    }

    void postRequest(final MarketRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatchRequest(request);
            }
        });
    }

    /**
     * Shared handlers hear every login event; plain handlers only when level, account or token
     * differs from the last event. Example: a first event with level 0, null account and null
     * token matches the initial state and reaches shared handlers only.
     */
    void onLoginChanged(final String sskey, final String ssid, final String account, final String token,
                        final int level, final int resCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MarketLog.logInfo(appContext, "UPMReqDis", (TextUtils.isEmpty(account) ? "userLogout:" : "userLogin:") + level + ", res:" + resCode);
                for (int i = 0; i < sharedHandlerKeys.size(); ++i) {
                    BaseMarketHandler handler = sharedHandlers.get(sharedHandlerKeys.get(i));
                    handler.onLevelChanged(sskey, ssid, account, token, level, resCode);
                }

                boolean changed = loginType != level || !TextUtils.equals(userAccount, account) || !TextUtils.equals(userToken, token);
                if (changed) {
                    for (int i = 0; i < handlerKeys.size(); ++i) {
                        BaseMarketHandler handler = handlers.get(handlerKeys.get(i));
                        handler.onLevelChanged(sskey, ssid, account, token, level, resCode);
                    }
                }
                loginType = level;
                userAccount = account;
                userToken = token;
            }
        });
    }

    /**
     * A shared handler contributes only when it is a MarketRequestHandler that is logged in. Plain
     * handlers contribute whenever findAddress returns non-null.
     */
    List<ServerConfig> collectAddresses(int type) {
        // Shared results come before plain ones, each in key-list order.
        List<ServerConfig> data = new ArrayList<>();
        for (int i = 0; i < sharedHandlerKeys.size(); ++i) {
            BaseMarketHandler handler = sharedHandlers.get(sharedHandlerKeys.get(i));
            if (handler instanceof MarketRequestHandler) {
                if (((MarketRequestHandler) handler).isLoggedIn()) {
                    if (((MarketRequestHandler) handler).findAddress(type) != null) {
                        data.add(((MarketRequestHandler) handler).findAddress(type));
                    }
                }
            }
        }

        for (int i = 0; i < handlerKeys.size(); ++i) {
            if (((MarketRequestHandler) handlers.get(handlerKeys.get(i))).findAddress(type) != null) {
                data.add(((MarketRequestHandler) handlers.get(handlerKeys.get(i))).findAddress(type));
            }
        }
        return data;
    }

    /**
     * Replies arrive with result.context set to the handler's sub-request; the pending entry is
     * looked up by that sub-request's reqId, so it is found only when the sub-request carries the
     * original's id.
     */
    private final MarketDataCallback responseCallback = new MarketDataCallback() {
        @Override
        public void onResult(MarketResult result) {
            if (result.context == null) {
                return;
            }
            PendingRequest reqInfo = pendingRequests.get(result.context.reqId);
            result.context.verbose = false;

            MarketRequest origRequest = null;
            // With no entry or no callback to deliver to, any entry is dropped and the reply is
            // only logged.
            if (reqInfo == null || reqInfo.origin == null || reqInfo.origin.callback == null) {
                String logMsg = "onResponse origRequest or callback is null";
                if (reqInfo != null && reqInfo.origin != null) {
                    reqInfo.subRequests.clear();
                    pendingRequests.remove(reqInfo.origin.reqId);
                    logMsg += ", reqId:" + reqInfo.origin.reqId;
                }
                MarketLog.logInfo(appContext, "UPMReqDis", logMsg);
                return;
            }

            reqInfo.subRequests.remove(result.context.status);
            origRequest = reqInfo.origin;
            if (isMultiRequest(origRequest) && origRequest.verbose) {
                collectResponseData(origRequest.reqType, reqInfo, result);

                // Other sub-requests are still out: the caller is not called yet and only the
                // partial data is kept.
                if (reqInfo.subRequests.size() != 0) {
                    MarketLog.logInfo(appContext, "UPMReqDis", "onResponse cached, subRequests:" + reqInfo.subRequests.size() + ", dataList:" + reqInfo.dataList.size());
                    return;
                }
                MarketLog.logInfo(appContext, "UPMReqDis", "all subRequest returned:" + origRequest.reqId + "," + (origRequest.jceRequest == null ? "" : origRequest.jceRequest.getClass().getSimpleName()));

                List<StockBase> list = new ArrayList<>();
                List<Integer> marketTypes = origRequest.params.getMarketTypes();
                List<String> symbols = origRequest.params.getSymbols();

                // Rebuilds the list in request order, leaving out symbols absent from dataList.
                // Example: requesting A, B, C where replies held C and A gives [A, C].
                for (int i = 0; i < marketTypes.size(); ++i) {
                    int marketType = marketTypes.get(i);
                    String code = symbols.size() > i ? symbols.get(i) : "";
                    StockBase data = reqInfo.dataList.get(UPMarketDataCache.keyOf(marketType, code));
                    if (data != null) {
                        list.add(data);
                    }
                }

                fillResponse(origRequest.reqType, result, list, origRequest.params);

                result.setFinished(reqInfo.needsPostProcess);
                // When at least one reply failed and another succeeded, the merged result is
                // reported as loaded with status 0 and both flags are reset.
                if (reqInfo.hasPartialResponse && reqInfo.hasFinalResponse) {
                    // 第一次响应异常，第二次返回成功
                    result.setLoaded(true);
                    result.setStatus(0);
                    reqInfo.hasPartialResponse = false;
                    reqInfo.hasFinalResponse = false;
                }
            }

            // The caller sees its own request as context, not a handler's sub-request.
            result.context = origRequest;
            origRequest.callback.onResult(result);

            // Push requests keep their entry so later pushes still reach the callback; their
            // subRequests are empty after the first round, so each later push is merged with the
            // accumulated dataList at once.
            if (!origRequest.isPushRequest()) {
                reqInfo.subRequests.clear();
                pendingRequests.remove(origRequest.reqId);
            }
        }
    };

    /**
     * Picks the reply list that matches reqType and files each item under keyOf(setCode, code); an
     * item with a key already present replaces the earlier one, so for push requests the newest
     * data wins.
     */
    private void collectResponseData(int reqType, PendingRequest reqInfo, MarketResult result) {
        List<? extends StockBase> list = null;
        if (reqType == 6 || reqType == 26) {
            list = result.getPrimaryList();
        } else if (reqType == 14) {
            list = result.getSectorList();
        } else if (reqType == 58) {
            list = result.getDxjlList();
        } else if (reqType == 46) {
            list = result.getDDERankList();
        }

        if (list != null) {
            for (StockBase data : list) {
                reqInfo.dataList.append(UPMarketDataCache.keyOf(data.setCode, data.code), data);
            }
        }

        if (result.isSuccess()) {
            reqInfo.hasFinalResponse = true;
        } else {
            reqInfo.hasPartialResponse = true;
        }

        reqInfo.needsPostProcess |= result.isFinished();
    }

    /**
     * Writes the merged list into the field matching reqType; type 14 is re-sorted by StockSorter
     * when params.getDepth() is non-zero, otherwise request order is kept.
     */
    private void fillResponse(int reqType, MarketResult result, List<? extends StockBase> list, QuoteRequest2 params) {
        if (reqType == 6 || reqType == 26) {
            result.setPrimaryList((List) list);
        } else if (reqType == 14) {
            if (params.getDepth() != 0) {
                result.setSectorList(StockSorter.sortStocks((List<IndexData>) list, params));
            } else {
                result.setSectorList((List) list);
            }
        } else if (reqType == 58) {
            result.setDxjlList((List) list);
        } else if (reqType == 46) {
            result.setDDERankList((List) list);
        }
    }
}
