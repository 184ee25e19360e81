/*
 * Delays address lookup setup until the app creates its first activity. register adds the single
 * shared instance as an activity lifecycle callback and stores the servant name in AddressStore.
 * The next onActivityCreated logs, calls AddressLookup.init with the application and unregisters
 * the callback; the other lifecycle callbacks do nothing. getInstance builds the instance once and
 * keeps the application from the first call.
 */
package com.velrodor.sdk.market.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velrodor.sdk.market.address.AddressStore;
import com.velrodor.sdk.market.internal.convert.MarketLog;

public class MarketInitLifecycle implements Application.ActivityLifecycleCallbacks {
    private static volatile MarketInitLifecycle instance = null;
    private final Application mApplication;

    private MarketInitLifecycle(Application application) {
        this.mApplication = application;
    }

    public static MarketInitLifecycle getInstance(Application application) {
        if (instance == null) {
            synchronized (MarketInitLifecycle.class) {
                if (instance == null) {
                    instance = new MarketInitLifecycle(application);
                }
            }
        }
        return instance;
    }

    public void register(String servantName) {
        // 注册生命周期回调
        mApplication.registerActivityLifecycleCallbacks(this);
        AddressStore.setServantName(servantName);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        MarketLog.logInfo(mApplication, "UPMarketInitManager", " onActivityCreated, call start.");
        AddressLookup.init(mApplication);
        // Unregistering here makes AddressLookup.init run for the first activity created after
        // register, not for later ones.
        mApplication.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
