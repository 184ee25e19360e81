/*
 * Routes market data requests for one server configuration through a RequestQueue, accepting only
 * market types the configuration lists and checking L2 login state. Callers use prepareRequest to
 * build a filtered copy and sendRequest to enqueue it. Queue callbacks and login events become
 * work-handler messages (what 1 to 6), so queue changes, result and error dispatch, and token
 * updates all run in handleMessage on the work looper. Login responses skip that path and go
 * straight to L2LoginHelper, which calls back into sendToken, reset and sendLogin here.
 * findAddress looks for a server address in a debug override, then the queue, then the shared
 * cache.
 */
package com.velrodor.sdk.market.internal.handler;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.address.AddressStore;
import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.internal.MarketRequest;
import com.velrodor.sdk.market.internal.RequestCallback;
import com.velrodor.sdk.market.internal.RequestFactory;
import com.velrodor.sdk.market.internal.ResultDispatcher;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.market.internal.convert.FactorUtil;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.socket.RequestQueue;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.LoginRequest;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.LoginResponse;

import java.util.List;

public final class MarketRequestHandler extends BaseMarketHandler implements RequestCallback, L2LoginHelper.Callback {
    private final RequestQueue requestQueue;
    private final L2LoginHelper l2Login;

    /**
     * This flag only decides requests of type 66 in filterQuote. It is true when the caller's size
     * equals the number of types held in requiredTypes plus allowedTypes, or when both are empty.
     * For example, a size of 5 with 3 required and 2 allowed types gives true.
     */
    private boolean allowAll = false;

    public MarketRequestHandler(@Nullable Context context, @NonNull ServerConfig info, int size) {
        super(context, info.state, info.l2Type);
        requestQueue = new RequestQueue(appContext, this, workLooper, info.state, info.l2Type);
        l2Login = new L2LoginHelper(appContext, this, info.l2Type);

        requiredTypes.addAll(info.level1Set);
        allowedTypes.addAll(info.level2Set);
        int realSize = requiredTypes.size() + allowedTypes.size();
        // realSize counts requiredTypes and allowedTypes after addAll, so a type listed in both
        // sets or repeated within a level set is counted only once per set.
        allowAll = (size == realSize) || realSize == 0;
    }

    private void disconnect() {
        requestQueue.clear();
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void sendToken(String token) {
        // The token is passed to the work thread, where case 4 hands it to the queue.
        workHandler.obtainMessage(4, token).sendToTarget();
    }

    @Override
    public void reset() {
        // reset only clears the queue (case 5), while onDisconnected also resets the queue's state
        // (case 6).
        workHandler.obtainMessage(5).sendToTarget();
    }

    @Override
    public void onDisconnected() {
        workHandler.obtainMessage(6).sendToTarget();
    }

    public boolean isLoggedIn() {
        // An L1 configuration (l2Type 0) never counts as logged in, even when a token is cached.
        return l2Type != 0 && l2Login.hasToken();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes: 1 sends, 2 dispatches a response, 3 dispatches an error with its code in arg1, 4
        // sets the token, 5 clears, and 6 clears and resets. Returning true marks every message as
        // handled.
        switch (msg.what) {
            case 1: {
                doSendRequest((MarketRequest) msg.obj);
                break;
            }
            case 2: {
                Object[] obj = (Object[]) msg.obj;
                notifyResponse((MarketRequest) obj[0], (TafResponse) obj[1]);
                break;
            }
            case 3: {
                Object[] obj = (Object[]) msg.obj;
                notifyError((MarketRequest) obj[0], msg.arg1, (Throwable) obj[1]);
                break;
            }
            case 6:
                disconnect();
                requestQueue.reset();
                break;
            case 4:
                handleToken((String) msg.obj);
                break;
            case 5: {
                disconnect();
                break;
            }
            default: {
                break;
            }
        }
        return true;
    }

    private void doSendRequest(MarketRequest request) {
        MarketLog.logInfo(appContext, "-send-", request + ", " + type);
        if (!RequestFactory.isValidRequest(request)) {
            // An invalid request is answered with error code -1 through the dispatcher and never
            // enters the queue.
            ResultDispatcher.dispatchError(appContext, request, -1, null);
            return;
        }
        requestQueue.add(request, request.isPushable());
    }

    @Override
    public void sendLogin(MarketRequest request) {
        requestQueue.sendFirst(request);
    }

    @Override
    public void onComplete() {
        // Queue completion starts the L2 login only when an L2 type is configured.
        if (l2Type != 0) {
            l2Login.doL2Login();
        }
    }

    @Override
    public void onResponse(MarketRequest request, TafResponse response) {
        Object data = response.result;
        // Login responses are handled on the calling thread and never reach the result dispatcher.
        if (data instanceof LoginResponse) {
            l2Login.onLoginResponse((LoginResponse) data);
        } else {
            workHandler.obtainMessage(2, new Object[]{request, response}).sendToTarget();
        }
    }

    private void notifyResponse(MarketRequest request, TafResponse response) {
        if (request != null) {
            ResultDispatcher.dispatchResult(appContext, request, response);
        }
    }

    private void notifyError(MarketRequest request, int arg1, Throwable error) {
        if (request != null) {
            ResultDispatcher.dispatchError(appContext, request, arg1, error);
        }
    }

    private void handleToken(String token) {
        requestQueue.setToken(token);
    }

    private boolean isRequestAllowed(int type, QuoteRequest2 request) {
        // Any request type above 999 is refused.
        if (type > 999) {
            return false;
        }
        // For l2Type 1, an ascending request is refused while a token is held. Apart from that, an
        // L1 configuration accepts everything, and an L2 configuration needs a token.
        if (l2Type == 1) {
            boolean hasToken = l2Login.hasToken();
            if (hasToken && request.isAscending()) return false;
        }
        // 是否是l1
        return l2Type == 0 || l2Login.hasToken();
    }

    @Override
    public void onError(MarketRequest request, int arg1, Throwable error) {
        // A failed login request is treated like a null response: it is logged and the credentials
        // are kept.
        if (request.jceRequest instanceof LoginRequest) {
            l2Login.onLoginResponse(null);
        } else {
            workHandler.obtainMessage(3, arg1, 0, new Object[]{request, error}).sendToTarget();
        }
    }

    @Override
    public int sendRequest(MarketRequest request, MarketRequest prepareRequest) {
        // The result is 0 when the request is refused, 1 when it auto-refreshes, and 2 otherwise.
        if (request == null || !isRequestAllowed(request.reqType, request.params)) {
            return 0;
        }

        // A request with no market types is not sent when prepareRequest still has some.
        if (request.params.getMarketTypeCount() == 0 && prepareRequest.params.getMarketTypeCount() != 0) {
            return 0;
        }
        workHandler.obtainMessage(1, request).sendToTarget();
        return request.params.isAutoRefresh() ? 1 : 2;
    }

    @Override
    public MarketRequest prepareRequest(MarketRequest request, MarketDataCallback callback) {
        // filterQuote also unsubscribes the keys it takes from request.params, so the caller's
        // params keep only the keys this handler did not accept.
        QuoteRequest2 realRequest = filterQuote(request.reqType, request.params);
        // Null is returned when the request is refused, or when params listed market types but
        // none were accepted.
        if (realRequest == null || (realRequest.getMarketTypeCount() == 0 && request.params.getMarketTypeCount() != 0)) {
            return null;
        }

        MarketRequest realReq = RequestFactory.createRequest(appContext, request.reqType, realRequest, callback);
        // The copy keeps the caller's reqId and tag, and status records this handler's type.
        realReq.reqId = request.reqId;
        realReq.tag = request.tag;
        realReq.verbose = true;
        realReq.status = getType();
        return realReq;
    }

    public QuoteRequest2 filterQuote(int type, QuoteRequest2 params) {
        if (isRequestAllowed(type, params)) {
            // The clone is what gets returned, while params is edited in place.
            QuoteRequest2 request = params.clone();
            // A filtered clone is returned as it is, and only the filter on the source is cleared.
            if (request.isFiltered()) {
                params.clearFilter();
            } else {
                // Otherwise the clone's keys are emptied, and only accepted keys are added back.
                request.reset();
                if (params.getMarketTypeCount() == 0) {
                    int marketType = 0;
                    // With no market types given, type 4 reads the market type from the first code
                    // as an int (0 if it does not parse), type 66 depends on allowAll, and any
                    // other type checks market 0. For example, a first code of "1" passes when 1
                    // is in either set.
                    if (type == 4) {
                        marketType = FactorUtil.parseInt(params.getFirstCode(), 0);
                    } else if (type == 66) {
                        return allowAll ? request : null;
                    }
                    // When both sets are empty, every market is accepted.
                    if ((requiredTypes.isEmpty() && allowedTypes.isEmpty()) || allowedTypes.contains(marketType) || requiredTypes.contains(marketType)) {
                        return request;
                    }
                    return null;
                } else {
                    List<Integer> types = params.getMarketTypes();
                    List<String> codes = params.getSymbols();
                    for (int i = 0; i < types.size(); i++) {
                        int marketType = types.get(i);
                        // When symbols is shorter than types, the missing symbols are taken as "".
                        String symbol = codes.size() > i ? codes.get(i) : "";
                        // Only keys still subscribed are considered. Each key that is taken is
                        // unsubscribed from params, so it cannot be claimed again.
                        if (params.isSubscribed(marketType, symbol)) {
                            if (requiredTypes.isEmpty() && allowedTypes.isEmpty()) {
                                request.addKey(marketType, symbol);
                                params.unsubscribe(marketType, symbol);
                            } else {
                                if (allowedTypes.contains(marketType) || requiredTypes.contains(marketType)) {
                                    int refreshIndex = params.getIndex();
                                    // When params carries an index other than -1, that index must
                                    // also be in one of the sets, or the key is dropped.
                                    if (refreshIndex != -1) {
                                        if (allowedTypes.contains(refreshIndex) || requiredTypes.contains(refreshIndex)) {
                                            request.addKey(marketType, symbol);
                                            params.unsubscribe(marketType, symbol);
                                        }
                                    } else {
                                        request.addKey(marketType, symbol);
                                        params.unsubscribe(marketType, symbol);
                                    }
                                }
                            }
                        }
                    }
                }

                // The result may hold no keys; prepareRequest refuses that case when params had
                // market types.
                return request;
            }
            return request;
        }
        return null;
    }

    @Override
    public void onLevelChanged(String uid, String key, String token, String info, int type, int level) {
        // This is a bit test: l2Type 3 matches an event of type 2. A non-empty token saves the
        // credentials, and an empty one logs out. An L1 handler clears its queue on a level change
        // of any type.
        if ((this.l2Type & type) != 0) {
            if (!TextUtils.isEmpty(token)) {
                l2Login.saveLoginInfo(uid, key, token, info);
            } else {
                l2Login.logout();
            }
        } else if (this.l2Type == 0) {
            reset();
        }
    }

    public ServerConfig findAddress(int reqType) {
        // A debug address set for this request type takes priority over the queue's and the
        // cache's addresses.
        ServerConfig result = AddressStore.getDebugAddress(appContext, reqType);
        if (result != null) return result;
        result = requestQueue.find(reqType);
        if (result != null) return result;
        return UPMarketDataCache.findAddress(appContext, getType(), reqType, l2Type);
    }
}
