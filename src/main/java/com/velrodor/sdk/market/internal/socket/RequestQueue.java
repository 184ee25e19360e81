package com.velrodor.sdk.market.internal.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.internal.MarketRequest;
import com.velrodor.sdk.market.internal.RequestCallback;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.wup.BasePacket;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个行情服务器 (state + l2Type) 的请求队列, 持有连向它的 MarketSocket. 请求交给 socket 发送
 * (未连接时由 socket 先连接); 连不上或发送失败时, 普通请求以 -4 失败, 推送请求保留并在每次
 * 连上后重发. 队列操作在处理器的工作线程 (looper) 上执行; 只有连上时的 L2 登录在 socket 的发送线程上
 * 直接发出, 先于已排队的请求.
 */
public final class RequestQueue implements MarketSocket.SocketCallback {
    private static final String TAG = "UPMarketRequestQueue";

    private final Context context;
    private final RequestCallback callback;
    private final Handler handler;
    private final MarketSocket socket;
    private final List<MarketRequest> pushRequests = new ArrayList<>();
    private boolean started = false;
    private String token;

    public RequestQueue(Context context, RequestCallback callback, Looper looper, int state, int l2Type) {
        this.context = context;
        this.callback = callback;
        this.handler = new Handler(looper);
        // findAddress(state, l2Type, category): the l2Type doubles as the setting category.
        this.socket = new MarketSocket(context, state, "UPMarket#" + state, l2Type, l2Type, this);
    }

    public void add(MarketRequest request, boolean push) {
        if (push) {
            pushRequests.remove(request);
            pushRequests.add(request);
        }
        if (!started) {
            started = true;
            socket.start();
        }
        send(request, false);
    }

    /** 连上时 (onConnected 里, socket 的发送线程上) 立即发出, 排在已排队的请求之前: L2 登录 */
    public void sendFirst(MarketRequest request) {
        send(request, true);
    }

    public void remove(MarketRequest request) {
        pushRequests.remove(request);
    }

    /** 丢弃所有推送订阅 */
    public void clear() {
        pushRequests.clear();
    }

    /** 断开并重新连接 (如服务器地址变化) */
    public void reset() {
        if (started) {
            socket.stop();
            socket.start();
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ServerConfig find(int reqType) {
        return socket.getServerAddressCopy();
    }

    private void send(MarketRequest request, boolean first) {
        if (!TextUtils.isEmpty(token)) {
            request.jceRequest.setToken(token);
        }
        request.started = true;
        if (first) {
            socket.send(request);
        } else {
            socket.sendRequest(request);
        }
    }

    @Override
    public void onConnected(MarketSocket socket) {
        // On the send thread, before the packets queued behind the connect: an L2 server logs the
        // user in first (onComplete -> sendFirst), so what follows is served at Level 2.
        callback.onComplete();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (MarketRequest request : new ArrayList<>(pushRequests)) {
                    send(request, false);
                }
            }
        });
    }

    @Override
    public void onRequestFailed(MarketRequest request, int errCode, Throwable ex) {
        if (!request.isPushRequest()) {
            callback.onError(request, errCode, ex);
        }
    }

    @Override
    public void onResponse(MarketRequest request, TafResponse response, boolean fromNet) {
        callback.onResponse(request, response);
    }

    @Override
    public void onPush(BasePacket packet) {
        MarketLog.logInfo(context, TAG, "Push without request, reqId:" + packet.iRequestId);
    }

    @Override
    public void onRequestDropped(MarketRequest request) {
        onRequestFailed(request, -4, new Exception("Request dropped"));
    }

    @Override
    public void onRequestSent(MarketRequest request) {
        // Called when the socket could not connect.
        onRequestFailed(request, -4, new Exception("Connect failed"));
    }

    @Override
    public boolean isReady() {
        return started;
    }
}
