/*
 * Acts as a process-wide singleton that moves request handling onto one HandlerThread. send and
 * sendByType both post message 1, and the worker thread logs the request and hands it to
 * HttpRequestExecutor. The executor's pool threads call back onSuccess or onFailure. Those post
 * messages 2 and 3 to the same handler, so ResultDispatcher runs on the worker thread and not on
 * pool threads. Message codes: 1 carries a PendingRequest; 2 carries {request, response}; 3
 * carries {request, error}, with the error code in arg1.
 */
package com.velrodor.common.market.fupan.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.market.fupan.data.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.base.utils.StatusBarUtils;

/**
 * 描述：网络数据获取、发送和结果处理类
 */
public class MarketRequestSender implements Handler.Callback, HttpRequestExecutor.ResultListener {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed sender
     * to other threads.
     */
    private static volatile MarketRequestSender instance;

    private final Context context;
    private final HttpRequestExecutor network;
    private final Handler handler;


    /**
     * 私有构造函数
     *
     * @param context context
     */
    private MarketRequestSender(Context context) {
        // The singleton keeps this context for its whole life, so it stores what
        // getAppContext returns rather than the caller's context.
        this.context = StatusBarUtils.getAppContext(context);

        // Started here and not stopped anywhere in this class, so the thread lives as long as the
        // singleton.
        HandlerThread workThread = new HandlerThread("UPMarketFP_WorkThread");
        workThread.start();
        // getLooper waits until the started thread has prepared its looper, which is why it must
        // follow start().
        Looper looper = workThread.getLooper();
        handler = new Handler(looper, this);
        // Registers this sender as the result listener, so pool results come back through
        // onSuccess and onFailure.
        network = new HttpRequestExecutor(this.context, this);
    }


    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored once the
     * instance exists.
     */
    private static MarketRequestSender getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketRequestSender.class) {
                if (instance == null) {
                    instance = new MarketRequestSender(context);
                }
            }
        }
        return instance;
    }


    private void sendRequest(PendingRequest request) {
        UPLog.debug(context, "UPMarketFP", "---sendRequest---" + request.toString());
        network.send(request);
    }


    @Override
    public boolean handleMessage(Message msg) {
        int messageId = msg.what;
        switch (messageId) {
            case 1: //发送网络请求
                sendRequest((PendingRequest) msg.obj);
                break;
            case 2: //处理返回结果
                Object[] objs = (Object[]) msg.obj;
                handleResponse((PendingRequest) objs[0], (TafResponse) objs[1]);
                break;
            case 3: //处理失败结果回调.
                Object[] objs2 = (Object[]) msg.obj;
                // arg1 holds the error code packed by onFailure; objs2[1] may be null when the
                // response carried no error.
                handleFailure((PendingRequest) objs2[0], msg.arg1, (Throwable) objs2[1]);
                break;
            default:
                break;
        }
        // Returns true for every code, including unknown ones, so the Handler does not fall back
        // to its own handleMessage.
        return true;
    }


    private void handleResponse(PendingRequest request, TafResponse response) {
        // A null request is ignored, so its callback is never invoked.
        if (request != null) {
            ResultDispatcher.dispatch(context, request, response);
        }
    }


    private void handleFailure(PendingRequest request, int errCode, Throwable error) {
        if (request != null) {
            ResultDispatcher.dispatchFailure(context, request, errCode, error);
        }
    }


    public static void send(Context context, PendingRequest request) {
        getInstance(context).enqueue(request);
    }


    /**
     * Unlike send, the request is built on the caller's thread, so an unsupported reqType throws
     * there before anything is queued.
     */
    public static void sendByType(Context context, int reqType, QuoteRequest2 params, MarketDataCallback callback) {
        getInstance(context).buildAndSend(reqType, params, callback);
    }


    @Override
    public void onSuccess(PendingRequest request, TafResponse response) {
        // Called on a pool thread; posting to handler moves response dispatch onto the single
        // worker thread.
        handler.obtainMessage(2, new Object[]{request, response}).sendToTarget();
    }


    @Override
    public void onFailure(PendingRequest request, int errCode, Throwable error) {
        // The error code travels in arg1 and arg2 is unused (0).
        handler.obtainMessage(3, errCode, 0, new Object[]{request, error}).sendToTarget();
    }


    private void buildAndSend(int reqType, QuoteRequest2 params, MarketDataCallback callback) {
        // Throws IllegalArgumentException for type codes RequestBuilder2 does not map.
        PendingRequest request = RequestBuilder2.createRequestByType(context, reqType, params, callback);
        enqueue(request);
    }


    private void enqueue(PendingRequest request) {
        handler.obtainMessage(1, request).sendToTarget();
    }
}
