/*
 * Formats connection and request events as one-line text and writes them through MarketLog under
 * one tag. init must run first; until it has set the context, every record call is silently
 * dropped.
 */
package com.velrodor.sdk.market.internal.convert;

import android.content.Context;

import com.velrodor.sdk.market.internal.MarketRequest;

/**
 * 行情连接的统计日志: 连接尝试与结果, 请求的发送与结果 (0 成功, 负数为失败原因).
 */
public final class ConnectStats {
    private static final String TAG = "UPMarketConnect";
    private static Context appContext;

    private ConnectStats() {
    }

    public static void init(Context context) {
        // The application context is preferred so the static field does not pin a shorter-lived
        // context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void recordAttempt(String ip, int port) {
        log("connect " + ip + ":" + port);
    }

    public static void recordConnect(String ip, int port, boolean success) {
        log("connect " + ip + ":" + port + (success ? " ok" : " failed"));
    }

    public static void recordSend(String address, MarketRequest request) {
        log("send " + address + " reqId:" + request.reqId + " type:" + request.reqType);
    }

    public static void recordResult(String address, MarketRequest request, int code) {
        // For example, reqId 5, type 73 and code -1 produce "result <address> reqId:5 type:73
        // code:-1".
        log("result " + address + " reqId:" + request.reqId + " type:" + request.reqType + " code:" + code);
    }

    private static void log(String text) {
        if (appContext != null) {
            MarketLog.logInfo(appContext, TAG, text);
        }
    }
}
