/*
 * Creates the market SDK's services and keeps them in a fixed array that startAll,
 * forwardToEngine, getCodeService and a broadcast receiver all walk. Five of the services share
 * one background looper. The constructor starts that thread and registers the receiver for
 * connectivity and screen-on broadcasts, so services can receive onForeground and failure
 * refreshes as soon as the manager exists, even before startAll.
 */
package com.velrodor.sdk.market.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.velrodor.core.util.NetworkUtils;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.service.BaseService;
import com.velrodor.sdk.market.internal.service.CalendarService;
import com.velrodor.sdk.market.internal.service.EngineService;
import com.velrodor.sdk.market.internal.service.HsgtService;
import com.velrodor.sdk.market.internal.service.QuoteService;
import com.velrodor.sdk.market.internal.service.ServerAddressService;
import com.velrodor.sdk.market.internal.service.UPMarketCodeService;

/**
 * 行情业务服务管理器.
 */
public final class MarketServiceManager {
    /**
     * Array order sets the order in which refresh and onForeground reach the services.
     */
    private final BaseService[] services;

    MarketServiceManager(Context context) {
        // One HandlerThread is started and its looper is given to every service except
        // UPMarketCodeService, so their work runs one after another on that single thread.
        HandlerThread handlerThread = new HandlerThread("UPMarket_ServiceThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        services = new BaseService[]{
                new UPMarketCodeService(context),
                new ServerAddressService(context, looper),
                new QuoteService(context, looper),
                new EngineService(context, looper),
                new HsgtService(context, looper),
                new CalendarService(context, looper)
        };
        registerNetworkReceiver(context);
    }

    /**
     * 启动所有模块.
     */
    void startAll() {
        for (BaseService service : services) {
            service.refresh();
        }
    }

    /**
     * 转发到 EngineService.
     *
     * @param what 传给 EngineService 的值
     */
    void forwardToEngine(int what) {
        // Only the first EngineService in the array gets the command; if there is none, nothing
        // happens.
        for (BaseService service : services) {
            if (service instanceof EngineService) {
                EngineService engineService = (EngineService) service;
                engineService.handleCommand(what);
                break;
            }
        }
    }

    public UPMarketCodeService getCodeService() {
        for (BaseService service : services) {
            if (service instanceof UPMarketCodeService) {
                return (UPMarketCodeService) service;
            }
        }
        // Null only if the array held no UPMarketCodeService.
        return null;
    }

    private void registerNetworkReceiver(Context context) {
        BroadcastReceiver br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                MarketLog.logInfo(context, "UPMarketSDKService", action);
                if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // When the network comes back, services that report failure are refreshed
                    // first, and then every service gets onForeground.
                    if (NetworkUtils.isNetworkAvailable(context)) { // 网络连接
                        for (BaseService service : services) {
                            if (service.isFailed()) {
                                service.refresh();
                            }
                            service.onForeground();
                        }
                    }
                } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
                    // Screen-on skips the failure check and only calls onForeground on each
                    // service.
                    for (BaseService service : services) {
                        service.onForeground();
                    }
                }
            }
        };
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(br, filter);
    }
}
