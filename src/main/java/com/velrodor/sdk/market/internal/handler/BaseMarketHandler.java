/*
 * Base for market-data handlers. The constructor starts a dedicated HandlerThread and binds
 * workHandler to its looper with this object as the callback, so messages sent to workHandler
 * reach handleMessage on that thread. Subclasses supply request preparation and sending, plus
 * reactions to connection and level changes. The default handleMessage returns false and handles
 * nothing.
 */
package com.velrodor.sdk.market.internal.handler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.internal.MarketRequest;

import java.util.TreeSet;

public abstract class BaseMarketHandler implements Handler.Callback {
    protected final Context appContext;
    final Looper workLooper;
    protected final Handler workHandler;

    final int type;
    final int l2Type;

    /**
     * Market type sets that subclasses fill; UPMarketSHYHandler copies its valid types into both
     * and filters symbols against allowedTypes.
     */
    final TreeSet<Integer> requiredTypes = new TreeSet<>();
    final TreeSet<Integer> allowedTypes = new TreeSet<>();

    BaseMarketHandler(Context context, int type, int l2Type) {
        this.appContext = StatusBarUtils.getAppContext(context);
        this.type = type;
        this.l2Type = l2Type;

        // Each instance gets its own thread, named after the concrete class; it is started before
        // getLooper, which blocks until the thread's looper exists.
        HandlerThread workThread = new HandlerThread("UPMarket_WorkThread#" + getClass().getSimpleName());
        workThread.start();
        workLooper = workThread.getLooper();
        workHandler = new android.os.Handler(workLooper, this);
    }

    public int getType() {
        return this.type;
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        return false;
    }

    public abstract int sendRequest(MarketRequest reqT, MarketRequest pendingReq);

    public abstract MarketRequest prepareRequest(MarketRequest rawReq, MarketDataCallback callback);

    public abstract void onLevelChanged(final String hqType, String hqInfo, String token, String hqName, int level6, int levelShy1);

    public abstract void onDisconnected();

    public abstract void onConnected();

}
