/*
 * Connects stock actions from a web page to native stock picking, delayed search, list loading,
 * live quote monitoring and bond-list queries, and replies JSON to each caller's id. A search goes
 * through handler: handle posts a delayed message 0, handleMessage runs the async query and posts
 * the result back as message 1, and that result is replied only if it still matches the latest
 * query. Lists and subscriptions share one StockMonitor that is created in onCreate and released
 * in onDestroy, so onCreate must run before handle. Empty results reply ret "", and JSON errors go
 * to replyError.
 */
package com.velrodor.common.webview.handler;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.common.StockConstants;
import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.datacenter.DataCenterResult;
import com.velrodor.common.datacenter.QuoteCallback;
import com.velrodor.common.market.StockPickLauncher;
import com.velrodor.common.market.UPStockPickActivity;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.webview.monitor.StockMonitor;
import com.velrodor.common.webview.stock.model.UPStockCallbackBean;
import com.velrodor.common.webview.stock.model.UPStockDetailBean;
import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.StockBase;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockHandler extends HybridPlugin implements Handler.Callback {
    /**
     * onActivityResult replies to this stored id, not to its own callbackId argument.
     */
    private String pendingPickCallbackId;
    /**
     * searchCallbackId and searchQuery belong to the latest searchStock call; a result is replied
     * only when its query equals searchQuery, which drops results of older searches.
     */
    private String searchCallbackId;
    private String searchQuery;
    private StockMonitor stockRepository;
    /**
     * Handler(this) binds to the looper of the thread that runs onCreate, so handleMessage and
     * every search reply run on that thread.
     */
    private Handler handler;

    public StockHandler() {
        super("Stock");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stockRepository = new StockMonitor();
        handler = new Handler(this);
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Stock", "callbackId : " + callbackId + " action: " + action);
        Log.d("Stock", "args : " + args.toString());
        if (TextUtils.equals(action, "pickStock")) {
            pendingPickCallbackId = callbackId;
            String filter = args.optString("filter");
            Intent intent = new Intent(context, UPStockPickActivity.class);
            if (!TextUtils.isEmpty(filter)) {
                intent.putExtra("filter", filter);
            }
            // The request code 100 links this launch to the check in onActivityResult.
            startActivityForResult(callbackId, intent, 100);
        } else if (TextUtils.equals(action, "searchStock")) {
            searchQuery = args.optString("query");
            String filter = args.optString("filter");
            searchCallbackId = callbackId;
            // Cancels a search still waiting out its delay. For example, calls for "6", "60" and
            // "600" made 100 ms apart run one query, for "600", 300 ms after the last call.
            handler.removeMessages(0);
            // An empty query only cancels, and nothing is replied; searchQuery becomes "", so any
            // result still in flight is dropped.
            if (!TextUtils.isEmpty(searchQuery)) {
                StockSearchRequest searchRequest = new StockSearchRequest();
                searchRequest.query = searchQuery;
                searchRequest.filter = filter;
                Message msg = handler.obtainMessage(0, searchRequest);
                handler.sendMessageDelayed(msg, 300);
            }
        } else if (TextUtils.equals(action, "getStockList")) {
            String type = args.optString("type");
            loadStockList(type, callbackId);
        } else if (TextUtils.equals(action, "startMonitorStockHq")) {
            String type = args.optString("type");
            int setCode = args.optInt("setCode");
            String code = args.optString("code");
            startMonitor(type, setCode, code, callbackId);
        } else if (TextUtils.equals(action, "stopMonitorStockHq")) {
            String type = args.optString("type");
            int setCode = args.optInt("setCode");
            String code = args.optString("code");
            stopMonitor(type, setCode, code);
        } else if (TextUtils.equals(action, "getNewBondList")) {
            loadNewBondList(callbackId);
        } else if (TextUtils.equals(action, "needCoverStockInfo")) {
            JSONObject result = new JSONObject();
            result.put("ret", StockConstants.showStockStar);
            reply(callbackId, result);
        } else {
            // Unknown actions return false; stopMonitorStockHq returns true without sending a
            // reply.
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent data) throws JSONException {
        if (requestCode == 100) {
            // Only the first picked stock is replied; null or empty results, and any other request
            // code, send nothing.
            List<StockQuote> results = StockPickLauncher.getResults(data);
            if (results != null && !results.isEmpty()) {
                StockBase stockBase = results.get(0);
                JSONObject result = new JSONObject();
                result.put("name", TextUtils.isEmpty(stockBase.name) ? "" : stockBase.name);
                result.put("code", TextUtils.isEmpty(stockBase.code) ? "" : stockBase.code);
                result.put("setCode", stockBase.setCode);
                result.put("origCategory", stockBase.origCategory);
                reply(pendingPickCallbackId, result);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            final StockSearchRequest searchRequest = (StockSearchRequest) msg.obj;
            // The request was captured when the message was posted, and the query callback sends
            // its list back through the same handler as message 1.
            MarketListUtil.queryAsync(context, searchRequest.query, searchRequest.filter, new MarketListUtil.ListCallback() {
                @Override
                public void onLoaded(List<StockQuote> list) {
                    StockListResult result = new StockListResult();
                    result.query = searchRequest.query;
                    result.stocks = list;
                    handler.obtainMessage(1, result).sendToTarget();
                }
            });
        } else if (msg.what == 1) {
            StockListResult result = (StockListResult) msg.obj;
            // A result whose query differs from the latest searchQuery, or that arrives when no
            // search id is stored, is dropped without a reply.
            if (TextUtils.equals(result.query, searchQuery) && !TextUtils.isEmpty(searchCallbackId)) {
                JSONObject root = new JSONObject();
                try {
                    if (result.stocks == null || result.stocks.isEmpty()) {
                        root.put("ret", "");
                    } else {
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < result.stocks.size(); i++) {
                            JSONObject obj = new JSONObject();
                            StockQuote stock = result.stocks.get(i);
                            boolean oldNameFlag = false;
                            // oldNameFlag is true for any nameFlag other than 0 and 10000.
                            if (stock.nameFlag != 0 && stock.nameFlag != 10000) {
                                oldNameFlag = true;
                            }
                            obj.put("name", TextUtils.isEmpty(result.stocks.get(i).name) ? "" : result.stocks.get(i).name);
                            obj.put("code", TextUtils.isEmpty(result.stocks.get(i).code) ? "" : result.stocks.get(i).code);
                            obj.put("setCode", result.stocks.get(i).setCode);
                            obj.put("origCategory", result.stocks.get(i).origCategory);
                            obj.put("oldNameFlag", oldNameFlag);
                            obj.put("longName", TextUtils.isEmpty(result.stocks.get(i).longName) ? "" : result.stocks.get(i).longName);
                            // The match fields are added only when the quote has listing data, so
                            // they may be missing from some entries.
                            if (stock.listing != null) {
                                obj.put("matchType", stock.listing.matchType);
                                obj.put("matchStart", stock.listing.start);
                                obj.put("matchEnd", stock.listing.end);
                            }
                            array.put(obj);
                        }
                        root.put("ret", array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reply(searchCallbackId, root);
            }
        }
        // Every message counts as handled, including unknown what values.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stockRepository.release();
        // Removes a waiting search and any queued result, so nothing from the handler is sent
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    private void loadStockList(String block, final String callbackId) {
        stockRepository.loadStockList(context, block, new ResultCallback<List<UPStockDetailBean>>() {
            @Override
            public void onResult(List<UPStockDetailBean> resultBean) {
                // A null or empty list replies ret "" instead of an empty array.
                if (resultBean != null && !resultBean.isEmpty()) {
                    try {
                        JSONArray array = new JSONArray(JsonUtils.toJson(resultBean));
                        JSONObject obj = new JSONObject();
                        obj.put("ret", array);
                        reply(callbackId, obj);
                    } catch (JSONException e) {
                        replyError(callbackId, e.getMessage());
                    }
                } else {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("ret", "");
                        reply(callbackId, obj);
                    } catch (JSONException e) {
                        replyError(callbackId, e.getMessage());
                    }
                }
            }
        });
    }

    private void startMonitor(String block, int setCode, String code, final String callbackId) {
        // For setCode 47 the code is looked up by name through MarketFacade and the found stock's
        // setCode is used; if nothing is found, 47 is passed on unchanged.
        if (setCode == 47) {
            StockBase stockBase = MarketFacade.getQuoteByName(context, code);
            if (stockBase != null) {
                setCode = stockBase.setCode;
            }
        }

        stockRepository.subscribe(context, block, setCode, code, new ResultCallback<UPStockCallbackBean>() {
            @Override
            public void onResult(UPStockCallbackBean recvBean) {
                // Each non-null bean the callback delivers is converted to JSON and replied to the
                // same callbackId; null beans are ignored.
                if (recvBean != null) {
                    try {
                        JSONObject object = new JSONObject(JsonUtils.toJson(recvBean));
                        reply(callbackId, object);
                    } catch (JSONException e) {
                        replyError(callbackId, e.getMessage());
                    }
                }
            }
        });
    }

    private void stopMonitor(String block, int setCode, String code) {
        // This repeats startMonitor's lookup, so unsubscribe gets the same setCode that subscribe
        // got for the same input.
        if (setCode == 47) {
            StockBase stockBase = MarketFacade.getQuoteByName(context, code);
            if (stockBase != null) {
                setCode = stockBase.setCode;
            }
        }
        stockRepository.unsubscribe(block, setCode, code);
    }

    private void loadNewBondList(final String callbackId) {
        CfgBlockRequestBuilder.request(context, 20, new QuoteCallback() {
            @Override
            public void onResult(final DataCenterResult data) {
                // ret is an array only when the result is successful and the bond list is
                // non-empty; every other case replies ret "".
                if (data != null && data.isSuccess() && data.getNewBondList() != null && !data.getNewBondList().isEmpty()) {
                    try {
                        JSONArray array = new JSONArray(JsonUtils.toJson(data.getNewBondList()));
                        JSONObject obj = new JSONObject();
                        obj.put("ret", array);
                        reply(callbackId, obj);
                    } catch (JSONException e) {
                        replyError(callbackId, e.getMessage());
                    }
                } else {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("ret", "");
                        reply(callbackId, obj);
                    } catch (JSONException e) {
                        replyError(callbackId, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Carries a query with its list from the query callback to message 1, so the query can be
     * checked against the latest one.
     */
    static class StockListResult {
        String query;
        List<StockQuote> stocks;
    }

    /**
     * Holds the query and filter attached to message 0, so the delayed search uses the text from
     * its own call even if searchQuery changes later.
     */
    static class StockSearchRequest {
        String query;
        String filter;
    }
}
