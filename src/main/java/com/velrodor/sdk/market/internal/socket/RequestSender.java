/*
 * send lazily creates one shared instance, which owns a HandlerThread and a RequestQueue for state
 * 0 and l2Type 0. It then registers the listener under request.reqId and adds the request as a
 * non-push request. The queue answers through onResponse and onError, and each of them takes the
 * listener out of the map, so a registration is answered at most once and a later result for that
 * reqId is ignored. A non-null successful response reaches the listener with morePacket false; a
 * null or failed one becomes onFailure with code -3.
 */
package com.velrodor.sdk.market.internal.socket;

import android.content.Context;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.velrodor.sdk.market.internal.MarketRequest;
import com.velrodor.sdk.market.internal.RequestCallback;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.HQSys.HQSysCalendarClient;

/**
 * 不经过行情处理器的单次请求 (如交易日历), 通过自己的 RequestQueue 发往 state 0 的 L1 服务器.
 */
public final class RequestSender implements RequestCallback {

    public interface CalendarListener {
        void onResponse(MarketRequest request, TafResponse<HQSysCalendarClient.CalendarResult> response, boolean morePacket);

        void onFailure(MarketRequest request, int errCode, Throwable error);
    }

    private static RequestSender instance;

    private final RequestQueue queue;
    private final SparseArray<CalendarListener> listeners = new SparseArray<>();

    private RequestSender(Context context) {
        HandlerThread thread = new HandlerThread("UPMarket_RequestSender");
        thread.start();
        // The application context is kept because this instance stays alive for as long as the
        // static field holds it.
        queue = new RequestQueue(context.getApplicationContext(), this, thread.getLooper(), 0, 0);
    }

    public static void send(Context context, MarketRequest request, CalendarListener listener) {
        RequestSender sender;
        synchronized (RequestSender.class) {
            if (instance == null) {
                instance = new RequestSender(context);
            }
            sender = instance;
        }
        // The listener is stored before queue.add so that a reply arriving on the worker thread
        // finds it; a second request with the same reqId replaces the first listener.
        synchronized (sender.listeners) {
            sender.listeners.put(request.reqId, listener);
        }
        sender.queue.add(request, false);
    }

    private CalendarListener take(MarketRequest request) {
        synchronized (listeners) {
            CalendarListener listener = listeners.get(request.reqId);
            listeners.remove(request.reqId);
            return listener;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(MarketRequest request, TafResponse response) {
        CalendarListener listener = take(request);
        if (listener == null) {
            return;
        }
        if (response != null && response.isSuccess()) {
            listener.onResponse(request, response, false);
        } else {
            listener.onFailure(request, -3, response != null ? response.error : null);
        }
    }

    @Override
    public void onError(MarketRequest request, int eventId, Throwable error) {
        CalendarListener listener = take(request);
        if (listener != null) {
            listener.onFailure(request, eventId, error);
        }
    }

    /**
     * No login or other request is sent on connect; the queued request goes out as it is.
     */
    @Override
    public void onComplete() {
    }
}
