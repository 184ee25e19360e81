/*
 * Tracks whether the signed-in user may use the market feed, and reacts to login, rights and
 * session broadcasts. init captures an application context, registers activity lifecycle callbacks
 * and a broadcast receiver, then pushes the current user to MarketFacade. The receiver updates the
 * shared kickedOff and shyOffline flags that isMarketAvailable checks, and on a confirmed kick-off
 * it asks for an alert dialog. The lifecycle callbacks hold a weak reference to the resumed
 * activity, so that dialog appears on the foreground screen or waits until the next activity
 * resumes.
 */
package com.velrodor.market;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.notification.NotificationHelper;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

import java.lang.ref.WeakReference;

public final class MarketSessionManager {

    /**
     * kickDialogShown marks a kick-off dialog still waiting to be shown. It is set together with
     * kickedOff and cleared once a dialog is displayed.
     */
    private static boolean kickedOff, shyOffline, kickDialogShown;

    private static BroadcastReceiver sLoginStateReceiver;

    private static Context sAppContext;

    /**
     * Weak so that a paused or finished activity is not retained. It is null while no activity is
     * resumed.
     */
    private static WeakReference<Activity> sResumedActivity;

    private static WeakReference<UPAlertDialog> kickDialog;

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Volatile so the unsynchronised first check in init sees a completed setup. It is written
     * only after every init step has run.
     */
    private static volatile boolean initialized;

    static void showPendingKickDialog() {
        showKickOffDialog();
    }

    private static void dismissKickDialog() {
        if (kickDialog != null) {
            UPAlertDialog dialog = kickDialog.get();
            if (dialog != null) {
                dialog.dismiss();
            }
            kickDialog = null;
        }
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isMarketAvailable() {
        // sAppContext is set only by init, so this depends on init having run first.
        return UserPrivilegeUtil.isMemberPrivilege(sAppContext) && !kickedOff && !shyOffline;
    }


    /**
     * With no resumed activity this returns while kickDialogShown is still true, and
     * onActivityResumed retries. For example, a kick that arrives in the background finds
     * sResumedActivity null, and the dialog appears when the next activity resumes.
     */
    private static void showKickOffDialog() {
        if (sResumedActivity == null) {
            return;
        }
        Context actContext = sResumedActivity.get();
        if (actContext == null) {
            return;
        }
        // Dismisses any earlier dialog, so at most one kick dialog is tracked.
        dismissKickDialog();
        UPAlertDialog dialog = new UPAlertDialog(actContext);
        dialog.setMessage(sAppContext.getString(MarketStringRes.up_market_l2_be_kicked_message));
        dialog.setConfirmButton(sAppContext.getString(MarketStringRes.up_market_i_got_it), null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        kickDialog = new WeakReference<>(dialog);
        // Clears the pending mark so that later resumes do not show the dialog again.
        kickDialogShown = false;
    }

    static boolean isKickDialogShown() {
        return kickDialogShown;
    }

    /**
     * Passing false also dismisses a visible dialog and cancels a pending one.
     */
    private static void setKickedOff(boolean value) {
        kickedOff = value;
        kickDialogShown = value;
        if (value){
            showKickOffDialog();
        }else {
            dismissKickDialog();
        }

    }

    static void updateKickedOff(boolean kickedOff) {
        setKickedOff(kickedOff);
    }

    public static void refreshUserRights(Context context) {
        AccountInfo user = UserApi.getUserInfo(context);
        // isEnabled always returns true, so only a missing user leads to the default request
        // instead of sending the user's details.
        if (user != null && isEnabled()) {
            MarketFacade.setMarketUser(context, user.getSessionKey(), user.phone,
                    user.email, UserPrivilegeUtil.isMemberPrivilege(context));
            MarketLog.logInfo(context, "MarketDebug", "setMarketUser");
        } else {
            MarketFacade.requestType7Default(context);
        }
    }

    public static void init(Context context) {
        if (!initialized) {
            synchronized (MarketSessionManager.class) {
                if (!initialized) {
                    context = StatusBarUtils.getAppContext(context);
                    sAppContext = context;
                    // The cast requires getApplicationContext to return an Application object.
                    registerActivityCallbacks((Application) context.getApplicationContext());
                    registerLoginReceiver(sAppContext);
                    refreshUserRights(sAppContext);
                    // Set last, so if a step throws, a later init runs the steps again. The null
                    // checks in both register methods keep a retry from registering twice.
                    initialized = true;
                }
            }
        }
    }


    private static void registerActivityCallbacks(Application app) {
        if (lifecycleCallbacks != null) {
            return;
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                // Resuming any activity records it and shows a deferred kick dialog on it.
                sResumedActivity = new WeakReference<>(a);
                if (isKickDialogShown()) {
                    showPendingKickDialog();
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
                // Cleared on pause, so a dialog is not built on a screen that is leaving the
                // foreground.
                sResumedActivity = null;
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        };
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private static void registerLoginReceiver(Context ctx) {
        if (sLoginStateReceiver != null) {
            return;
        }
        sLoginStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A login change resets both the kick and shy-offline states and tells local
                // listeners that rights changed.
                if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                    refreshUserRights(context);
                    LocalBroadcastManager.getInstance(sAppContext).sendBroadcast(new Intent("ACTION_USER_RIGHT_CHANGED"));
                    updateKickedOff(false);
                    shyOffline = false;
                } else if ("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS".equals(intent.getAction())) {
                    updateKickedOff(false);
                } else if ("velrodor.sdk.market.ACTION_L2_KICK_OFF".equals(intent.getAction())) {
                    String token = intent.getStringExtra("token");
                    AccountInfo user = UserApi.getUserInfo(context);
                    // The dialog path runs only when the token equals the user's email and the
                    // user is VIP. Otherwise kickedOff is set quietly, with no dialog and no local
                    // broadcast, yet isMarketAvailable still turns false.
                    if (user == null || !TextUtils.equals(user.email, token) || !UserApi.isVip(context)) {
                        kickedOff = true;
                    } else {
                        LocalBroadcastManager.getInstance(sAppContext).sendBroadcast(new Intent("ACTION_L2_KICK_OFF"));
                        updateKickedOff(true);
                    }
                    shyOffline = false;
                } else if ("USER_INFO_CHANGE_ACTION".equals(intent.getAction())) {
                    if (intent.getBooleanExtra("isRightChange", false)) {
                        refreshUserRights(context);
                        LocalBroadcastManager.getInstance(sAppContext).sendBroadcast(new Intent("ACTION_USER_RIGHT_CHANGED"));
                    }
                } else if ("velrodor.sdk.market.ACTION_SHY_L2_ONLINE".equals(intent.getAction()) && !kickedOff && UserPrivilegeUtil.isMemberPrivilege(sAppContext)) {
                    if (!NotificationHelper.isAppInForeground(context)) {
                        MarketLog.logWarning(context, "MarketService", "SHY L2 online!");
                        return;
                    }
                    refreshUserRights(context);
                    kickedOff = false;
                    shyOffline = false;
                    LocalBroadcastManager.getInstance(sAppContext).sendBroadcast(new Intent("ACTION_USER_RIGHT_CHANGED"));
                    MarketLog.logWarning(context, "MarketService", Build.BRAND + " shy_online");
                } else if ("velrodor.sdk.market.ACTION_SHY_L2_OFFLINE".equals(intent.getAction()) && !kickedOff && UserPrivilegeUtil.isMemberPrivilege(sAppContext)) {
                    if (!NotificationHelper.isAppInForeground(context)) {
                        MarketLog.logWarning(context, "MarketService", "SHY L2 offline!");
                        return;
                    }
                    // Marks the feed offline and sends a MarketFacade request before notifying
                    // listeners that rights changed.
                    shyOffline = true;
                    MarketFacade.requestByCode(context, 1, 1);
                    LocalBroadcastManager.getInstance(sAppContext).sendBroadcast(new Intent("ACTION_USER_RIGHT_CHANGED"));
                    MarketLog.logWarning(context, "MarketService", Build.BRAND + " shy_offline");
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        filter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
        filter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
        filter.addAction("USER_INFO_CHANGE_ACTION");
        filter.addAction("velrodor.sdk.market.ACTION_SHY_L2_OFFLINE");
        filter.addAction("velrodor.sdk.market.ACTION_SHY_L2_ONLINE");
        // The overload taking RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from
        // delivering these actions. Older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(sLoginStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver(sLoginStateReceiver, filter);
        }
    }
}
