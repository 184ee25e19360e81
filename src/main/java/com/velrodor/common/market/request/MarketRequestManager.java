/*
 * Keeps one repeating market request per integer tag and re-sends it on the main looper until it
 * is cancelled or replaced. A start call cancels the tag, builds a PendingRequest wired to the
 * shared resultListener, stores it in slots with the caller's callback, and posts it with no
 * delay. handleMessage then sends it through MarketRequestSender. When a result arrives for the
 * tag's current request, the caller's callback runs, and then the same request is re-posted: after
 * 3 s on failure, or after the data's remaining expiry time on success. A message's what field is
 * its tag, so removeMessages(tag) drops only that tag's pending send.
 */
package com.velrodor.common.market.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.market.fupan.data.MarketDataCallback;
import com.velrodor.common.market.fupan.dispatch.MarketRequestSender;
import com.velrodor.common.market.fupan.dispatch.PendingRequest;
import com.velrodor.common.market.fupan.dispatch.RequestBuilder2;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.taf.protocol.QtAst.BlockStockListReq;
import com.velrodor.taf.protocol.QtAst.SearchReq;
import com.velrodor.taf.protocol.QtAst.SearchThemeDataReq;

public class MarketRequestManager implements Handler.Callback {

    private final Context context;
    private final Handler handler;
    private final int timeoutMillis;
    /**
     * Maps each tag to its current request and caller callback. Results for requests not stored
     * here are dropped.
     */
    private final SparseArray<RequestSlot> slots = new SparseArray<>();
    private final MarketDataCallback resultListener = new MarketDataCallback() {
        @Override
        public void onResult(MarketResult result) {
            // Assumes that the tag given to RequestBuilder2 comes back on the request as an
            // Integer.
            int tag = (Integer) result.request.tag;
            RequestSlot slot = slots.get(tag);
            if (slot == null) return;
            // Identity check. After requestData(5, A) and then requestData(5, B), a late result
            // for A is ignored and does not reach B's callback.
            if (result.request != slot.request) return;
            slot.listener.onResult(result);
            // The slot is re-read because the listener may have cancelled or restarted this tag
            // during onResult. In that case nothing is rescheduled.
            slot = slots.get(tag);
            if (slot == null) return;
            if (slot.request != result.request) return;

            // 失败时 3 秒后重试, 成功时按刷新间隔再次请求
            if (!result.isSuccess()) {
                scheduleTimeout(tag, slot.request, 3 * 1000);
            } else {
                scheduleTimeout(tag, slot.request, getTimeoutMillis());
            }
        }
    };

    final class RequestSlot {
        PendingRequest request;
        final MarketDataCallback listener;

        RequestSlot(PendingRequest request, MarketDataCallback listener) {
            this.request = request;
            this.listener = listener;
        }
    }

    public MarketRequestManager(Context context, int timeoutMillis) {
        this.context = StatusBarUtils.getAppContext(context);
        // Every send is queued on the main looper, whichever thread the start call or the result
        // came from.
        this.handler = new Handler(Looper.getMainLooper(), this);
        // Any value of zero or less falls back to 3000 ms.
        this.timeoutMillis = timeoutMillis <= 0 ? 3 * 1000 : timeoutMillis;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The message's what field holds the tag and its obj holds the request to send.
        PendingRequest request = (PendingRequest) msg.obj;
        MarketRequestSender.send(context, request);
        return true;
    }

    /**
     * The public request methods differ only in the fixed type number and in which RequestBuilder2
     * method builds the request.
     */
    public void requestWithDefaultType(int tag, QuoteRequest2 request, MarketDataCallback dataCallback) {
        startRequest(tag, 1, request, dataCallback);
    }

    public void requestBlockStockList(int tag, BlockStockListReq request, MarketDataCallback dataCallback) {
        startBlockStockRequest(tag, 16, request, dataCallback);
    }

    public void requestSearchTheme(int tag, SearchThemeDataReq request, MarketDataCallback dataCallback) {
        startSearchThemeRequest(tag, 17, request, dataCallback);
    }

    public void requestSearch(int tag, SearchReq request, MarketDataCallback dataCallback) {
        startSearchRequest(tag, 18, request, dataCallback);
    }

    public void requestData(int tag, QuoteRequest2 request, MarketDataCallback dataCallback) {
        startRequest(tag, 15, request, dataCallback);
    }

    public void cancelRequest(int tag) {
        // Removing the slot as well makes resultListener ignore any reply that is already in
        // flight for this tag.
        handler.removeMessages(tag);
        RequestSlot slot = slots.get(tag);
        if (slot == null) return;
        slots.remove(tag);
    }

    private long getTimeoutMillis() {
        // When the remaining expiry is zero or negative, the configured timeoutMillis is used. For
        // example, a manager built with 0 and an expiry of 0 re-sends every 3000 ms.
        long dataTime = MarketFacade.getExpireRemaining(context, 0);
        return dataTime <= 0 ? timeoutMillis : dataTime;
    }

    private void scheduleTimeout(int tag, PendingRequest pendingRequest, long delayMillis) {
        // Removing first keeps at most one queued send per tag.
        handler.removeMessages(tag);
        Message msg = handler.obtainMessage(tag, pendingRequest);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    private void startRequest(int tag, int type, QuoteRequest2 request, MarketDataCallback dataCallback) {
        // Cancelling first clears the old request's queued send and its slot before the new slot
        // is stored.
        cancelRequest(tag);

        PendingRequest pendingRequest = RequestBuilder2.createRequest(context, tag, type, request, resultListener);
        RequestSlot slot = new RequestSlot(pendingRequest, dataCallback);
        slots.put(tag, slot);
        // A delay of 0 still goes through the queue, so the send happens on a later pass of the
        // main loop, not inside this call.
        scheduleTimeout(tag, pendingRequest, 0);
    }

    private void startBlockStockRequest(int tag, int type, BlockStockListReq request, MarketDataCallback dataCallback) {
        cancelRequest(tag);

        PendingRequest pendingRequest = RequestBuilder2.createWithBlockList(context, tag, type, request, new QuoteRequest2(), resultListener);
        RequestSlot slot = new RequestSlot(pendingRequest, dataCallback);
        slots.put(tag, slot);
        scheduleTimeout(tag, pendingRequest, 0);
    }

    private void startSearchThemeRequest(int tag, int type, SearchThemeDataReq request, MarketDataCallback dataCallback) {
        cancelRequest(tag);

        PendingRequest pendingRequest = RequestBuilder2.createWithThemeData(context, tag, type, request, new QuoteRequest2(), resultListener);
        RequestSlot slot = new RequestSlot(pendingRequest, dataCallback);
        slots.put(tag, slot);
        scheduleTimeout(tag, pendingRequest, 0);
    }

    private void startSearchRequest(int tag, int type, SearchReq request, MarketDataCallback dataCallback) {
        cancelRequest(tag);

        PendingRequest pendingRequest = RequestBuilder2.createWithSearch(context, tag, type, request, new QuoteRequest2(), resultListener);
        RequestSlot slot = new RequestSlot(pendingRequest, dataCallback);
        slots.put(tag, slot);
        scheduleTimeout(tag, pendingRequest, 0);
    }
}
