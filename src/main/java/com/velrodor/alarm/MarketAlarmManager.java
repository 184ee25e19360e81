/*
 * Exposes static entry points for adding, removing and listing stock alarm subscriptions and for
 * fetching alarm messages, each handed to one lazily built AlarmClient. The client turns the
 * arguments into a TAF request and enqueues it on the price-alarm agent or the push-cache agent.
 * It then converts the reply into an AlarmResult and passes it to deliver, which posts the
 * listener call onto the main thread. Early rejections report through the same AlarmResult, whose
 * status stays -1 when no reply code is read.
 */
package com.velrodor.alarm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.model.MarketAlarmItem;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.protocol.HQExtend.HClientInfo;
import com.velrodor.taf.protocol.HQExtend.HGetStockSortMsgReq;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgReq;
import com.velrodor.taf.protocol.HQExtend.HGetUserStockMsgReq;
import com.velrodor.taf.protocol.HQExtend.HStock;
import com.velrodor.taf.protocol.HQExtend.HStockSortMsg;
import com.velrodor.taf.protocol.HQExtend.HUserMsg;
import com.velrodor.taf.protocol.HQExtend.PushCacheAgent;
import com.velrodor.taf.protocol.HQSys.HBatchDelSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubRsp;
import com.velrodor.taf.protocol.HQSys.HGetUserSubReq;
import com.velrodor.taf.protocol.HQSys.HStockInfo;
import com.velrodor.taf.protocol.HQSys.HSubAlarmExReq;
import com.velrodor.taf.protocol.HQSys.HSubInfoEx;
import com.velrodor.taf.protocol.HQSys.PriceAlarmAgent;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘中盯盘管理类
 */
public class MarketAlarmManager {

    /**
     * 盘中盯盘排序方式
     */
    public enum UPAlarmOrder {
        /**
         * Selects the branch of fetchMsgs that fills AlarmResult.getMsgs with one flat list.
         */
        UPAlarmOrderTime, // 按照时间排序
        /**
         * Any order other than UPAlarmOrderTime, this one included, takes the grouped branch that
         * fills getSortMsgs instead.
         */
        UPAlarmOrderStock // 按照股票分类排序
    }

    /**
     * 盯盘结果监听器
     */
    public interface AlarmResultListener {
        /**
         * Runs on the main thread, because results reach listeners only through deliver, which
         * posts to a Handler on the main Looper.
         */
        void onResult(AlarmResult result);
    }

    /**
     * 添加盯盘订阅
     *
     * @param context  上下文
     * @param sub      盯盘项，内含盯盘设置参数和股票参数
     * @param listener 订阅结果监听器
     */
    public static void subscribe(Context context, AlarmSubscription sub, AlarmResultListener listener) {
        // Only the first stock in sub is sent, so a subscription holding several stocks registers
        // just that one.
        AlarmClient.getInstance(context).addAlarm(sub, listener);
    }

    /**
     * 取消盯盘订阅
     *
     * @param context  上下文
     * @param sub      盯盘项，内含需要取消的股票参数
     * @param listener 订阅结果监听器
     */
    public static void unsubscribe(Context context, AlarmSubscription sub, AlarmResultListener listener) {
        // Every stock in sub is removed in one batch request. A null sub or an empty uid reports
        // status -1 without any request.
        AlarmClient.getInstance(context).deleteAlarm(sub, listener);
    }

    /**
     * 获取盯盘订阅
     *
     * @param context  上下文
     * @param sub      盯盘项，内含需要获取的股票参数
     * @param listener 订阅结果监听器
     */
    public static void fetchSubscriptions(Context context, AlarmSubscription sub, AlarmResultListener listener) {
        // With no stocks in sub, the user's whole subscription list is fetched. Otherwise only the
        // first stock's subscription is fetched.
        AlarmClient.getInstance(context).fetchSubscriptions(sub, listener);
    }

    /**
     * 获取盘中盯盘消息
     *
     * @param context   上下文
     * @param uid       用户ID
     * @param order     排序方式
     * @param startTime 起始时间
     * @param listener  获取结果监听器
     */
    public static void fetchMessages(Context context, String uid, UPAlarmOrder order, long startTime, AlarmResultListener listener) {
        // startTime is passed in the caller's units and divided by 1000 before it is sent.
        AlarmClient.getInstance(context).fetchMsgs(uid, order, startTime, listener);
    }

    /**
     * 获取单只股票的盘中盯盘消息
     *
     * @param context   上下文
     * @param uid       用户ID
     * @param market    股票市场
     * @param code      股票代码
     * @param startTime 起始时间
     * @param listener  获取结果监听器
     */
    public static void fetchStockMessages(Context context, String uid, int market, String code,
                                          long startTime, AlarmResultListener listener) {
        // There is no order choice here. The flat message list comes back in getMsgs.
        AlarmClient.getInstance(context).fetchStockMsgs(uid, market, code, startTime, listener);
    }

    /**
     * Holds the two service agents and the client identity that every request shares. It is
     * created once per process, using the context of the first caller.
     */
    private static class AlarmClient {
        /**
         * volatile, so the double-checked locking in getInstance publishes a fully constructed
         * client to other threads.
         */
        private static volatile AlarmClient instance;

        private Handler mainHandler;
        private PriceAlarmAgent subscribeService;
        private PushCacheAgent pushService;
        private HClientInfo clientInfo;
        private com.velrodor.taf.protocol.HQExtend.HClientInfo extendClientInfo;

        private AlarmClient(Context context) {
            subscribeService = new PriceAlarmAgent(context, "hq_pricealarm");
            pushService = new PushCacheAgent(context, "hq_pushcache");
            mainHandler = new Handler(Looper.getMainLooper());
            // The guid and token are read once here and reused by every later request from this
            // instance.
            String guid = TAFCache.getGuid(context);
            String cachToken = TAFCache.getToken(context);
            clientInfo = new HClientInfo(guid, cachToken);
            // Both client-info objects carry the same guid and token. clientInfo goes into
            // price-alarm requests and extendClientInfo into push-cache requests.
            extendClientInfo = new com.velrodor.taf.protocol.HQExtend.HClientInfo(guid, cachToken);
        }

        /**
         * The unsynchronized null check skips the lock once the instance exists. The second check
         * inside the lock stops two threads that both saw null from building two clients.
         */
        static AlarmClient getInstance(Context context) {
            if (instance == null) {
                synchronized (AlarmClient.class) {
                    if (instance == null) {
                        instance = new AlarmClient(context);
                    }
                }
            }
            return instance;
        }

        private void fetchSubscriptions(AlarmSubscription sub, AlarmResultListener listener) {
            // A null sub or an empty uid is answered at once with status -1 and no network call.
            // It still goes through deliver, so the listener runs on the main thread.
            if (sub == null || TextUtils.isEmpty(sub.uid)) {
                deliver(listener, new AlarmResult());
            } else if (sub.getStockCount() == 0) {
                fetchUserSubs(sub.uid, listener);
            } else {
                fetchStockSub(sub.uid, sub.getMarket(), sub.getCode(), listener);
            }
        }

        private void addAlarm(AlarmSubscription sub, final AlarmResultListener listener) {
            HSubAlarmExReq req = new HSubAlarmExReq();
            req.stClient = clientInfo;
            req.sUid = sub.uid;
            req.shtMarket = (short) sub.getMarket();
            // With no stock added, getMarket gives 0 and getCode gives null, and those values are
            // sent unchanged.
            req.sCode = sub.getCode();
            req.mParam = sub.values;
            req.eExpire = sub.expireTime;
            subscribeService.newCall(req).enqueue(new TafCallback<PriceAlarmAgent.SubAlarmExResponse>() {
                @Override
                public void onResponse(TafCall<PriceAlarmAgent.SubAlarmExResponse> call,
                                       TafResponse<PriceAlarmAgent.SubAlarmExResponse> response) {
                    AlarmResult result = new AlarmResult();
                    // status is overwritten only when the call succeeded and carries a result.
                    // Transport failures and empty results keep -1.
                    if (response != null && response.isSuccess()) {
                        if (response.result != null) {
                            result.status = response.result.ret;
                        }
                    }
                    deliver(listener, result);
                }
            });
        }

        private void deleteAlarm(AlarmSubscription sub, final AlarmResultListener listener) {
            if (sub == null || TextUtils.isEmpty(sub.uid)) {
                deliver(listener, new AlarmResult());
            } else {
                HBatchDelSubReq req = new HBatchDelSubReq();
                req.stClient = clientInfo;
                req.sUid = sub.uid;
                // The array length equals the stock count, so a subscription with no stocks sends
                // an empty batch.
                req.vStocks = new HStockInfo[sub.getStockCount()];
                for (int i = 0; i < sub.getStockCount(); i++) {
                    // The cast to short keeps only the low 16 bits of the market value.
                    req.vStocks[i] = new HStockInfo((short) sub.getMarketAt(i), sub.getCodeAt(i));
                }
                subscribeService.newCall(req).enqueue(new TafCallback<PriceAlarmAgent.BatchDelSubResponse>() {
                    @Override
                    public void onResponse(TafCall<PriceAlarmAgent.BatchDelSubResponse> call,
                                           TafResponse<PriceAlarmAgent.BatchDelSubResponse> response) {
                        AlarmResult result = new AlarmResult();
                        if (response != null && response.isSuccess()) {
                            if (response.result != null) {
                                result.status = response.result.ret;
                            }
                        }
                        deliver(listener, result);
                    }
                });
            }
        }

        /**
         * Fetches every subscription of the user. On success getStocks holds one item per usable
         * entry.
         */
        private void fetchUserSubs(String uid, final AlarmResultListener listener) {
            HGetUserSubReq req = new HGetUserSubReq(clientInfo, uid);
            subscribeService.newCall(req).enqueue(new TafCallback<PriceAlarmAgent.GetUserSubResponse>() {
                @Override
                public void onResponse(TafCall<PriceAlarmAgent.GetUserSubResponse> call,
                                       TafResponse<PriceAlarmAgent.GetUserSubResponse> response) {
                    AlarmResult result = new AlarmResult();
                    if (response != null && response.isSuccess()) {
                        if (response.result != null) {
                            result.status = response.result.ret;
                            // Stocks are read only when ret is 0. Any other ret leaves getStocks
                            // null while status carries that code.
                            if (result.status == 0 && response.result.rsp != null) {
                                HSubInfoEx[] infos = response.result.rsp.vData;
                                // A null or empty vData also leaves getStocks null rather than
                                // empty, and getFirstStock then returns null.
                                if (infos != null && infos.length > 0) {
                                    List<AlarmStockItem> stocks = new ArrayList<>(infos.length);
                                    for (HSubInfoEx info : infos) {
                                        // Entries lacking a stock or alarm values are skipped, so
                                        // the list can be shorter than vData or even empty.
                                        if (info.stStock != null && info.mValue != null) {
                                            AlarmStockItem item = new AlarmStockItem(info.mValue);
                                            item.name = info.sStockname;
                                            // setCode receives the stock's market number.
                                            item.setCode = info.stStock.shtMarket;
                                            item.code = info.stStock.sCode;
                                            stocks.add(item);
                                        }
                                    }
                                    result.setStocks(stocks);
                                }
                            }
                        }
                    }
                    deliver(listener, result);
                }
            });
        }

        /**
         * Fetches one stock's subscription. On ret 0 with a body, getStocks holds exactly one
         * item.
         */
        private void fetchStockSub(String uid, int market, String code, final AlarmResultListener listener) {
            HGetUserStockSubReq req = new HGetUserStockSubReq();
            req.stClient = clientInfo;
            req.sUid = uid;
            req.stStock = new HStockInfo((short) market, code);
            subscribeService.newCall(req).enqueue(new TafCallback<PriceAlarmAgent.GetUserStockSubResponse>() {
                @Override
                public void onResponse(TafCall<PriceAlarmAgent.GetUserStockSubResponse> call,
                                       TafResponse<PriceAlarmAgent.GetUserStockSubResponse> response) {
                    AlarmResult result = new AlarmResult();
                    if (response != null && response.isSuccess()) {
                        if (response.result != null) {
                            result.status = response.result.ret;
                            HGetUserStockSubRsp rsp = response.result.rsp;
                            if (result.status == 0 && rsp != null) {
                                List<AlarmStockItem> stocks = new ArrayList<>(1);
                                // The item is built from rsp.mValue alone. Name and code are not
                                // copied, because the stock is the one named in the request.
                                stocks.add(new AlarmStockItem(rsp.mValue));
                                result.setStocks(stocks);
                            }
                        }
                    }
                    deliver(listener, result);
                }
            });
        }

        private void fetchMsgs(String uid, UPAlarmOrder order, long startTime, final AlarmResultListener listener) {
            if (order == UPAlarmOrder.UPAlarmOrderTime) {
                HGetUserMsgReq req = new HGetUserMsgReq();
                req.stClient = extendClientInfo;
                req.sUid = uid;
                req.ePlatform = 2;
                // Integer division truncates, so for example 5999 becomes 5. Returned message
                // times are multiplied by 1000, so both sides of the exchange use the caller's
                // units.
                req.iStart = startTime / 1000;
                req.iNum = 20;
                pushService.newCall(req).enqueue(new TafCallback<PushCacheAgent.GetUserMsgResponse>() {
                    @Override
                    public void onResponse(TafCall<PushCacheAgent.GetUserMsgResponse> call,
                                           TafResponse<PushCacheAgent.GetUserMsgResponse> response) {
                        AlarmResult result = new AlarmResult();
                        if (response.isSuccess()) {
                            if (response.result != null) {
                                result.status = response.result.ret;
                                if (response.result.rsp != null && response.result.rsp.vMsg != null) {
                                    List<MarketAlarmItem> items = new ArrayList<>();
                                    // Messages keep the server's order. Each one maps stock name,
                                    // code, market, title, text, type and link into one item.
                                    for (HUserMsg msg : response.result.rsp.vMsg) {
                                        MarketAlarmItem item = new MarketAlarmItem();
                                        item.stockName = msg.stStock.sName;
                                        item.stockCode = msg.stStock.sCode;
                                        item.setCode = msg.stStock.shtMarket;
                                        item.title = msg.sAppTitle;
                                        item.content = msg.sMsg;
                                        // The multiply is done in long, so for example 7 becomes
                                        // 7000, reversing the division applied to iStart.
                                        item.time = msg.lTime * 1000L;
                                        item.type = msg.iType;
                                        item.url = msg.sUrl;
                                        items.add(item);
                                    }
                                    result.setMsgs(items);
                                }
                            }
                        }
                        // Delivered on failure too, with status -1 and null lists.
                        deliver(listener, result);
                    }
                });
            } else {
                HGetStockSortMsgReq req = new HGetStockSortMsgReq();
                req.stClient = extendClientInfo;
                req.sUid = uid;
                req.ePlatform = 2;
                req.iStart = startTime / 1000;
                req.iNum = 5;
                pushService.newCall(req).enqueue(new TafCallback<PushCacheAgent.GetStockSortMsgResponse>() {
                    @Override
                    public void onResponse(TafCall<PushCacheAgent.GetStockSortMsgResponse> call,
                                           TafResponse<PushCacheAgent.GetStockSortMsgResponse> response) {
                        AlarmResult result = new AlarmResult();
                        if (response.isSuccess()) {
                            if (response.result != null) {
                                result.status = response.result.ret;
                                // Each HStockSortMsg becomes one inner list, in server order.
                                // Groups whose vMsg is null are dropped, so the outer list can
                                // hold fewer groups than the reply.
                                if (response.result.rsp != null && response.result.rsp.vMsg != null) {
                                    List<List<MarketAlarmItem>> items = new ArrayList<>();
                                    for (HStockSortMsg msg : response.result.rsp.vMsg) {
                                        if (msg.vMsg != null) {
                                            List<MarketAlarmItem> items1 = new ArrayList<>();
                                            for (HUserMsg msg1 : msg.vMsg) {
                                                MarketAlarmItem item = new MarketAlarmItem();
                                                item.stockName = msg1.stStock.sName;
                                                item.stockCode = msg1.stStock.sCode;
                                                item.setCode = msg1.stStock.shtMarket;
                                                item.title = msg1.sAppTitle;
                                                item.content = msg1.sMsg;
                                                item.time = msg1.lTime * 1000L;
                                                item.type = msg1.iType;
                                                items1.add(item);
                                            }
                                            items.add(items1);
                                        }
                                    }
                                    // Set even when every group was dropped, which gives an empty
                                    // outer list.
                                    result.setSortMsgs(items);
                                }
                            }
                        }
                        deliver(listener, result);
                    }
                });
            }
        }

        private void fetchStockMsgs(String uid, int market, String code, long startTime, final AlarmResultListener listener) {
            // Builds the same request shape as the time branch of fetchMsgs, narrowed to one stock
            // given as market and code.
            HGetUserStockMsgReq req = new HGetUserStockMsgReq();
            req.stClient = extendClientInfo;
            req.sUid = uid;
            req.ePlatform = 2;
            req.iStart = startTime / 1000;
            req.iNum = 20;
            HStock stock = new HStock();
            stock.shtMarket = (short) market;
            stock.sCode = code;
            req.stStock = stock;
            pushService.newCall(req).enqueue(new TafCallback<PushCacheAgent.GetUserStockMsgResponse>() {
                @Override
                public void onResponse(TafCall<PushCacheAgent.GetUserStockMsgResponse> call,
                                       TafResponse<PushCacheAgent.GetUserStockMsgResponse> response) {
                    AlarmResult result = new AlarmResult();
                    if (response.isSuccess()) {
                        if (response.result != null) {
                            result.status = response.result.ret;
                            // Uses the same mapping as the time branch of fetchMsgs and fills
                            // getMsgs.
                            if (response.result.rsp != null && response.result.rsp.vMsg != null) {
                                List<MarketAlarmItem> items = new ArrayList<>();
                                for (HUserMsg msg : response.result.rsp.vMsg) {
                                    MarketAlarmItem item = new MarketAlarmItem();
                                    item.stockName = msg.stStock.sName;
                                    item.stockCode = msg.stStock.sCode;
                                    item.setCode = msg.stStock.shtMarket;
                                    item.title = msg.sAppTitle;
                                    item.content = msg.sMsg;
                                    item.time = msg.lTime * 1000L;
                                    item.type = msg.iType;
                                    item.url = msg.sUrl;
                                    items.add(item);
                                }
                                result.setMsgs(items);
                            }
                        }
                    }
                    deliver(listener, result);
                }
            });
        }

        /**
         * Handler.post always queues the call, so onResult never runs inside the method that
         * produced the result, even when deliver is already on the main thread.
         */
        private void deliver(final AlarmResultListener listener, final AlarmResult result) {
            // With a null listener the result is dropped.
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            }
        }
    }
}
