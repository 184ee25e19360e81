/*
 * Routes market-data requests for market types 0 and 1 to the quote SDK. Callers first call
 * prepareRequest, which filters the request's symbols, and then sendRequest, which posts message 1
 * to the work thread; there handleMessage passes it to dispatchRequest, which picks one handler
 * per request type. Push subscriptions are tracked in pendingRequests and stockSubscriptions, and
 * both are touched only from work-thread code. The SDK is initialized at most once, by onConnected
 * when L1 is configured or by an L2 grant in onLevelChanged, and a level change with bit 0 of
 * level6 set cancels every tracked subscription.
 */
package com.velrodor.sdk.market.internal.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mitake.core.AppInfo;
import com.mitake.core.QuoteItem;
import com.mitake.core.config.MitakeConfig;
import com.mitake.core.config.SseSdk;
import com.mitake.core.listener.LevelAndIpChangedListener;
import com.mitake.core.network.NetworkManager;
import com.mitake.core.network.TCPManager;
import com.mitake.core.request.ChartRequestV2;
import com.mitake.core.request.ConvertibleDebtRequest;
import com.mitake.core.request.L2TickRequestV2;
import com.mitake.core.request.L2TickRestoreRequest;
import com.mitake.core.request.OHLCRequestV3;
import com.mitake.core.request.QuoteDetailRequest;
import com.mitake.core.request.QuoteRequest;
import com.mitake.core.request.RegisterRequest;
import com.mitake.core.request.TickRequest;
import com.mitake.core.response.ChartResponse;
import com.mitake.core.response.ConvertibleBoundResponse;
import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.L2TickResponseV2;
import com.mitake.core.response.L2TickRestoreResponse;
import com.mitake.core.response.QuoteResponse;
import com.mitake.core.response.RegisterResponse;
import com.mitake.core.response.TickResponse;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.internal.MarketConfig;
import com.velrodor.sdk.market.internal.MarketRequest;
import com.velrodor.sdk.market.internal.ResultDispatcher;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.convert.PermissionChecker;
import com.velrodor.sdk.market.internal.convert.StockCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class UPMarketSHYHandler extends BaseMarketHandler {
    /**
     * Market types 0 and 1. Every handler uses them to extract codes from a request, and the
     * constructor seeds requiredTypes and allowedTypes from them.
     */
    private static final TreeSet<Integer> validTypes = new TreeSet<Integer>() {
        {
            add(1);
            add(0);
        }
    };

    /**
     * Shared by all instances; postResult uses it so results reach callbacks on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final String TAG = "[SHY]";

    /**
     * Active push requests keyed by reqId. unsubscribeAll walks this array to cancel each one and
     * fail it with -4.
     */
    private final SparseArray<MarketRequest> pendingRequests = new SparseArray<>();
    /**
     * Codes subscribed per reqId. A code is dropped from TCP only when no remaining entry still
     * holds it; see isNotSubscribed.
     */
    private final SparseArray<Set> stockSubscriptions = new SparseArray<>();
    /**
     * Quote items keyed by code. A hit lets detail requests go straight to an L2 tick restore and
     * lets thousands requests subscribe without fetching details first.
     */
    private final Map<String, QuoteItem> quoteCache = new HashMap<>();

    /**
     * Set by onLevelChanged and cleared by the kick-off receiver. It chooses between L2 and plain
     * tick requests, and it lets canSubscribe pass when L1 is not configured.
     */
    private boolean l2Enabled = false;
    /**
     * Guards initSdk so that SDK setup and listener registration run once per instance.
     */
    private boolean sdkInitialized = false;

    public UPMarketSHYHandler(Context appContext) {
        // Type -1 is what getType writes into the status of prepared requests; l2Type 1 is
        // compared with the l2_type extra of kick-off broadcasts.
        super(appContext, -1, 1);
        requiredTypes.addAll(validTypes);
        allowedTypes.addAll(validTypes);
    }

    private void handleConvertibleDebt(MarketRequest marketReq) {
        String[] codes = StockCodes.getCodes(marketReq.params, validTypes);
        // Without a usable code, the caller gets a result of -1 on the main thread, and nothing is
        // sent to the SDK; the other handlers below follow the same rule.
        if (codes == null || codes.length == 0) {
            postResult(new MarketResult(marketReq, -1), marketReq.callback);
            return;
        }
        ConvertibleDebtRequest req = new ConvertibleDebtRequest();
        // Only the first extracted code is queried.
        req.send(codes[0], new IResponseInfoCallback<ConvertibleBoundResponse>() {

        });
    }

    private void handleChart(MarketRequest marketReq) {
        String[] codes = StockCodes.getCodes(marketReq.params, validTypes);
        if (null == codes || codes.length == 0) {
            postResult(new MarketResult(marketReq, -1), marketReq.callback);
            return;
        }
        // Request types 9 and 10 share this path; requestChart picks one-day or five-day mode from
        // the request count.
        requestChart(codes[0], marketReq.params, new IResponseInfoCallback<ChartResponse>() {

        });
    }


    private void initSdk() {
        if (sdkInitialized) {
            return;
        }

        // The flag is set before any SDK call, so a failure partway through setup is not retried
        // by a later call.
        sdkInitialized = true;

        MarketLog.logInfo(appContext, TAG, "initSHYSDK:" + AppInfo.hid);
        SseSdk.setDebug(MarketConfig.isShyDebug());
        MitakeConfig config = new MitakeConfig();
        config.setContext(appContext)
                .setAppkey(MarketConfig.getShySdkAppKey());
        SseSdk.setConfig(config);
        // Sets the starting SSE level and two oversea permissions in one submitted batch;
        // setLevel2 later switches the level between "1" and "2".
        SseSdk.permission()
                .setSseLevel("1")
                .addShSzOverseaPermission("olshl2")
                .addShSzOverseaPermission("olszl2")
                .submit();

        RegisterRequest request = new RegisterRequest();
        request.send(new IResponseInfoCallback<RegisterResponse>() {

        });
        NetworkManager.getInstance().SetInfoLevelListener(new LevelAndIpChangedListener() {

        });
        // Both listeners hold this handler, so pushes can be routed back to it.
        NetworkManager.getInstance().addIPush(new HandlerIPush(this));
        NetworkManager.getInstance().addIPush(new HandlerThousandsPush(this));
        registerKickOffReceiver(appContext);
    }

    private boolean isL2Enabled() {
        return l2Enabled;
    }

    private void unsubscribeAll() {
        // Runs on the work thread so that it is ordered with requests being dispatched there. Each
        // pending request gets error -4 through ResultDispatcher. Types 6 and 15 also lose their
        // TCP subscription and their stockSubscriptions entry, type 16 loses its thousands
        // subscription, and then the array is cleared.
        workHandler.post(() -> {
            for (int i = 0; i < pendingRequests.size(); i++) {
                MarketRequest req = pendingRequests.valueAt(i);
                if (null == req) {
                    continue;
                }
                String[] codes = StockCodes.getCodes(req.params, validTypes);
                if (codes == null || codes.length == 0) {
                    MarketLog.logInfoAll(appContext, TAG + " - unsubscribeAll - code is empty:", codes);
                    ResultDispatcher.dispatchError(appContext, req, -4, null);
                    continue;
                }
                if (req.reqType == 6
                        || req.reqType == 15) {
                    //反注册
                    if (req.reqType == 15) {
                        MarketLog.logInfoAll(appContext, TAG + " - unsubscribeAll orderQueue:" + req.reqId, codes);
                    } else {
                        MarketLog.logInfoAll(appContext, TAG + " - unsubscribeAll stockHq:" + req.reqId, codes);
                    }
                    // Unlike unsubscribeStocks, this does not check whether another request still
                    // shares these codes.
                    TCPManager.getInstance().unsubscribe(codes);
                    stockSubscriptions.remove(req.reqId);
                } else if (req.reqType == 16) {
                    MarketLog.logInfo(appContext, TAG + " - unsubscribeAll thousands:" + req.reqId, codes[0]);
                    TCPManager.getInstance().unsubscribeThousands(codes[0]);
                }
                ResultDispatcher.dispatchError(appContext, req, -4, null);
            }
            pendingRequests.clear();
        });
    }

    @Override
    public void onConnected() {
        // Initializes the SDK only when L1 data is configured; otherwise initialization waits for
        // an L2 grant in onLevelChanged.
        if (MarketConfig.isUseL1()) {
            initSdk();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 1, from sendRequest, is dispatched. Returning true for every what value
        // keeps messages from falling through to the Handler's own handleMessage.
        switch (msg.what) {
            case 1:
                MarketRequest request = (MarketRequest) msg.obj;
                dispatchRequest(request);
                break;
        }
        return true;
    }

    private void registerKickOffReceiver(Context context) {
        // A broadcast whose l2_type extra equals this handler's l2Type (1) drops the SDK back to
        // level 1 and clears l2Enabled. A missing extra reads as 0 and is ignored.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int l2type = intent.getIntExtra("l2_type", 0);
                if (l2type == l2Type) {
                    MarketLog.logInfo(context, TAG, "L2 kicked off!!!");
                    setLevel2(false);
                    l2Enabled = false;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
        // From API 33 a receiver has to declare whether it is exported; this one is registered as
        // not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private boolean canSubscribe(int reqType, QuoteRequest2 req) {
        // Checks run in order. A null request is refused and type 1000 always passes. Any other
        // request is refused unless L1 is configured or L2 is enabled, and refused if it needs an
        // update or is filtered. An ascending request is then accepted, and any other is accepted
        // only if its type is in the configured SHY request-type list. Example: type 7 with L2 on,
        // neither filtered nor ascending, passes only if 7 is in that list.
        if (null == req) {
            return false;
        }
        if (reqType == 1000) {
            return true;
        }
        if (!MarketConfig.isUseL1() && !isL2Enabled()) {
            //没有配置该柜台使用L1数据，且当前用户也没有L2权限，则直接返回
            return false;
        }
        boolean canSubscribe = !req.isNeedsUpdate() && !req.isFiltered();
        if (!canSubscribe) {
            return false;
        } else if (req.isAscending()) {
            return true;
        } else {
            return MarketConfig.getShyReqTypes().contains(reqType);
        }
    }

    private void handleQuoteDetail(MarketRequest req) {
        String[] codes = StockCodes.getCodes(req.params, validTypes);
        if (codes == null || codes.length == 0) {
            postResult(new MarketResult(req, -1), req.callback);
            return;
        }
        // A cached quote item skips the detail fetch and goes straight to an L2 tick restore.
        QuoteItem quoteItem = quoteCache.get(codes[0]);
        if (quoteItem != null) {
            restoreL2Tick(req, quoteItem, codes[0]);
        } else {
            QuoteDetailRequest request = new QuoteDetailRequest();
            request.send(codes[0], new IResponseInfoCallback<QuoteResponse>() {

            });
        }
    }

    private void dispatchRequest(MarketRequest req) {
        // Request types not listed here are dropped without posting any result.
        if (req.reqType == 6) {
            handleStockHq(req);
        } else if (req.reqType == 8) {
            handleQuoteDetail(req);
        } else if (req.reqType == 7) {
            handleTick(req);
        } else if (req.reqType == 12) {
            handleOhlc(req);
        } else if (req.reqType == 9
                || req.reqType == 10) {
            handleChart(req);
        } else if (req.reqType == 15) {
            // Type 15 is handled as a stock quote marked hidden, which makes handleStockHq fetch
            // details for the first code instead of quotes for all codes.
            req.params.setHidden(true);
            handleStockHq(req);
        } else if (req.reqType == 1000) {
            handleConvertibleDebt(req);
        } else if (req.reqType == 16) {
            handleThousands(req);
        }

    }

    private void handleThousands(MarketRequest request) {
        String[] codes = StockCodes.getCodes(request.params, validTypes);
        if (codes == null || codes.length == 0) {
            postResult(new MarketResult(request, -1), request.callback);
            return;
        }
        // Sort order 2 unregisters: the request leaves pendingRequests, and the thousands
        // subscription for the first code is cancelled.
        if (request.params.getSortOrder() == 2) {//反注册
            // 万份
            MarketLog.logInfo(appContext, TAG + " - unsubscribeThousands:" + request.reqId, codes[0]);
            pendingRequests.remove(request.reqId);
            TCPManager.getInstance().unsubscribeThousands(codes[0]);
        } else {
            // 万份
            QuoteItem quoteItem = quoteCache.get(codes[0]);
            if (null != quoteItem) {
                // The request is recorded after subscribing so that unsubscribeAll can cancel its
                // thousands subscription later.
                TCPManager.getInstance().subscribeThousands(quoteItem);
                pendingRequests.append(request.reqId, request);
            } else {
                QuoteDetailRequest quoteDetailRequest = new QuoteDetailRequest();
                quoteDetailRequest.send(codes[0], new IResponseInfoCallback<QuoteResponse>() {

                });
            }
        }
    }

    private void handleOhlc(MarketRequest req) {
        String[] codes = StockCodes.getCodes(req.params, validTypes);
        if (codes == null || codes.length == 0) {
            postResult(new MarketResult(req, -1), req.callback);
            return;
        }
        OHLCRequestV3 ohlcRequestV3 = new OHLCRequestV3();
        String cycle = StockCodes.toCycle(req.params.getPeriod());
        // Simple requests pass 0 as times; all others pass 2.
        int times = req.params.isSimple() ? 0 : 2;
        QuoteItem quote = req.params.getQuote();
        // The request's own quote item is used in place of the bare code when present. timeToo is
        // false and timetype is null, so sendOhlc takes the cycle-first overloads.
        sendOhlc(ohlcRequestV3, quote == null ? codes[0] : quote, cycle, times, null, false,
                new IResponseInfoCallback() {

                });
    }

    @Override
    public int sendRequest(MarketRequest reqT, MarketRequest pendingReq) {
        // Returns 0 when the request is refused or has no market types, and 2 for sort order 4
        // without sending anything. Otherwise it queues message 1 on the work thread and returns 1
        // for auto-refresh requests or 2 for the rest.
        if (reqT != null && canSubscribe(reqT.reqType, reqT.params)) {
            if (reqT.params.getMarketTypeCount() == 0) {
                MarketLog.logInfo(appContext, TAG + " - sendRequest:", "no supported stock.");
                return 0;
            }

            if (reqT.params.getSortOrder() == 4) {
                return 2;
            }
            MarketLog.logInfo(appContext, TAG + " - sendRequest:", reqT);
            workHandler.obtainMessage(1, reqT).sendToTarget();
            return (reqT.params.isAutoRefresh()) ? 1 : 2;
        } else {
            return 0;
        }
    }

    @Override
    public MarketRequest prepareRequest(MarketRequest rawReq, MarketDataCallback callback) {
        // A null result from filterStocks means this handler serves none of the request's symbols,
        // and the caller gets null.
        QuoteRequest2 quoteReq = filterStocks(rawReq.reqType, rawReq.params);
        if (quoteReq == null) {
            return null;
        }
        // The new request carries only the filtered symbols plus the raw request's reqId and tag,
        // and its status is this handler's type (-1).
        MarketRequest req = new MarketRequest(rawReq.reqType, null, null, quoteReq, callback);
        req.reqId = rawReq.reqId;
        req.tag = rawReq.tag;
        req.verbose = true;
        req.status = getType();
        return req;
    }

    private void handleStockHq(MarketRequest req) {
        String[] codes = StockCodes.getCodes(req.params, validTypes);
        if (codes == null || codes.length == 0) {
            postResult(new MarketResult(req, -1), req.callback);
            return;
        }
        // Sort order 2 means unregister and goes to unsubscribeStocks instead of sending a query.
        if (req.params.getSortOrder() == 2) { //反注册
            unsubscribeStocks(req, codes);
            return;
        }
        // Push requests are recorded before sending so that later unsubscribes and unsubscribeAll
        // can find them; other requests are sent without being tracked.
        if (req.isPushRequest()) {
            MarketLog.logInfoAll(appContext, TAG + " - ready to subscribe stockHq:" + req.reqId, codes);
            pendingRequests.append(req.reqId, req);
            List<String> codeList = Arrays.asList(codes);
            // Duplicate codes collapse into one entry, and isNotSubscribed can check membership
            // directly.
            Set<String> codeSet = new HashSet<>(codeList);
            stockSubscriptions.put(req.reqId, codeSet);
        }

        int[] marketTypes = StockCodes.getMarketTypes(req.params);
        int[] flags = StockCodes.getFlags(req.params);
        // Hidden requests (type 15) fetch details for the first code only; the others query quotes
        // for every code, with their market types and flags.
        if (req.params.isHidden()) {
            QuoteDetailRequest request = new QuoteDetailRequest();
            request.send(codes[0], new IResponseInfoCallback<QuoteResponse>() {

            });
        } else {
            QuoteRequest request = new QuoteRequest();
            request.send(codes, marketTypes, flags, new IResponseInfoCallback<QuoteResponse>() {

            });
        }
    }

    private void handleTick(MarketRequest req) {
        String[] codes = StockCodes.getCodes(req.params, validTypes);
        if (codes == null || codes.length == 0) {
            postResult(new MarketResult(req, -1), req.callback);
            return;
        }
        String subtype = StockCodes.getMarket(req.params);
        // The L2 tick request is used when L2 is enabled and the plain tick request otherwise;
        // both query the first code, with the params' market as subtype.
        if (isL2Enabled()) {
            L2TickRequestV2 l2TickReq = new L2TickRequestV2();
            l2TickReq.send(codes[0], subtype, "", new IResponseInfoCallback<L2TickResponseV2>() {

            });
        } else {
            TickRequest tickReq = new TickRequest();
            tickReq.send(codes[0], subtype, "", new IResponseInfoCallback<TickResponse>() {

            });
        }
    }

    @Override
    public void onLevelChanged(final String hqType, String hqInfo, String token, String hqName, int level6, int levelShy1) {
        // Acts only when bit 0 of level6 is set. An empty token means no L2: the SDK goes back to
        // level 1 unless levelShy1 is 1, and l2Enabled is cleared. A token initializes the SDK if
        // needed and switches it to level 2.
        if ((level6 & 1) != 0) {
            if (TextUtils.isEmpty(token)) {
                //该用户没有L2权限
                if (levelShy1 != 1) {

                    setLevel2(false);
                }
                l2Enabled = false;
            } else {
                initSdk();

                setLevel2(true);
                l2Enabled = true;
            }
            // This runs for both branches, so every tracked subscription is cancelled with error
            // -4 whenever the level flag changes.
            unsubscribeAll(); // L1 L2 权限切换时需要做一次反注册
        }
    }

    @Override
    public void onDisconnected() {

    }

    public QuoteRequest2 filterStocks(int type, QuoteRequest2 req) {
        // Builds a reset clone that holds only keys whose market type is allowed and not blocked
        // by PermissionChecker, and removes each accepted key from the original request. Example:
        // types [0, 5] with symbols [A, B] give a clone holding (0, A) and leave (5, B) in req.
        if (!canSubscribe(type, req)) {
            return null;
        }
        QuoteRequest2 filteredReq = req.clone();
        filteredReq.reset();

        List<Integer> codeTypes = req.getMarketTypes();
        List<String> codes = req.getSymbols();
        for (int i = 0; i < codeTypes.size(); i++) {
            int codeType = codeTypes.get(i);
            // When the symbol list is shorter than the type list, the code for this index is taken
            // as empty.
            String code = (codes.size() > i) ? codes.get(i) : "";
            if (allowedTypes.contains(codeType) && !PermissionChecker.isBlocked(codeType, code)) {
                filteredReq.addKey(codeType, code);
                req.unsubscribe(codeType, code);
            }
        }

        return filteredReq;
    }

    private void setLevel2(boolean isL2) {
        MarketLog.logInfo(appContext, TAG, "setSHYLevel2:" + isL2);
        if (isL2) {
            // The SDK permission level is the only state changed here; callers update l2Enabled
            // themselves.
            SseSdk.permission().setLevel("2");
        } else {
            SseSdk.permission().setLevel("1");
        }
    }

    private void unsubscribeStocks(MarketRequest request, String[] codes) {
        // The request's own entry is removed first so that isNotSubscribed sees only other
        // requests. A code that another request still holds stays subscribed. Example: request 3
        // with [A, B], while request 5 holds [B], cancels only A.
        pendingRequests.remove(request.reqId);
        stockSubscriptions.remove(request.reqId);
        List<String> cancelCodes = new ArrayList<>();
        for (String code : codes) {
            if (isNotSubscribed(stockSubscriptions, code)) {
                cancelCodes.add(code);
            }
        }
        if (cancelCodes.size() > 0) {
            MarketLog.logInfoAll(appContext, TAG + " - unsubscribe stockHq:" + request.reqId, cancelCodes.toArray(new String[0]));
            TCPManager.getInstance().unsubscribe(cancelCodes.toArray(new String[0]));
        } else {
            MarketLog.logInfo(appContext, TAG + " - unsubscribe stockHq skip:", request);
        }
        // Result 0 is posted even when no code needed cancelling.
        postResult(new MarketResult(request, 0), request.callback);
    }

    private boolean isNotSubscribed(SparseArray<Set> subStocks, String code) {
        // Scans every request's code set linearly; returns true when no set contains the code,
        // which includes the case of an empty array.
        for (int i = 0; i < subStocks.size(); i++) {
            Set<String> codeSet = subStocks.valueAt(i);
            if (codeSet.contains(code)) {
                return false;
            }
        }
        return true;
    }

    private void restoreL2Tick(MarketRequest req, QuoteItem quoteItem, String code) {
        L2TickRestoreRequest tickRestoreRequest = new L2TickRestoreRequest();
        // The market comes from the request params, and the subtype from the cached quote item.
        tickRestoreRequest.send(code, StockCodes.getMarket(req.params), quoteItem.subtype, new IResponseInfoCallback<L2TickRestoreResponse>() {

        });
    }

    private void requestChart(String code, QuoteRequest2 req, IResponseInfoCallback callback) {
        ChartRequestV2 chartRequestV2 = new ChartRequestV2();
        String mode;
        // A count above 1 selects five-day mode; 1 or less selects one-day mode.
        if (req.getCount() > 1) {
            mode = "ChartTypeFiveDay";
        } else {
            mode = "ChartTypeOneDay";
        }
        if (!req.isWithPrice()) {
            //不含盘口
            chartRequestV2.send(code, mode, 1, callback);
        } else {
            //含盘口
            QuoteItem quoteItem = new QuoteItem();
            quoteItem.id = code;
            quoteItem.subtype = "1006";
            chartRequestV2.send(quoteItem, mode, callback, true);
        }
    }

    private void sendOhlc(OHLCRequestV3 request, Object code, String cycle, int times, String timetype, boolean timeToo, IResponseInfoCallback callback) {
        // code has to be a String or a QuoteItem; any other type sends nothing. timeToo only
        // switches between two argument orders of send.
        if (timeToo) {
            if (code instanceof String) {
                request.send((String) code, timetype, cycle, times, callback);
            } else if (code instanceof QuoteItem) {
                request.send((QuoteItem) code, timetype, cycle, times, callback);
            }
        } else {
            if (code instanceof String) {
                request.send((String) code, cycle, times, timetype, callback);
            } else if (code instanceof QuoteItem) {
                request.send((QuoteItem) code, cycle, times, timetype, callback);
            }
        }
    }

    private static void postResult(final MarketResult result, final MarketDataCallback callback) {
        // The callback always runs on the main thread. A null callback is checked there and
        // skipped, not at post time.
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

}
