/*
 * Watches account, payment, privacy and connectivity broadcasts for the whole app and turns each
 * one into session updates, data-bus posts or prompts over the foreground activity. initialize
 * builds the single instance. Construction registers it as an activity lifecycle listener and as a
 * receiver, then pushes the current user identity into the statistics, push, chat and chart
 * modules through refreshUserState. Resume callbacks keep a weak reference to the front activity,
 * and broadcast handlers read it back through getTopActivity. When no eligible activity is
 * visible, a handler sets a pending flag instead, and the next resume consumes that flag by
 * showing the login prompt.
 */
package com.velrodor.service;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.velrodor.AppInitUtil;
import com.velrodor.LaunchActivity;
import com.velrodor.UPApplication;
import com.velrodor.base.log.UPLog;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.contract.PrivacyConfig;
import com.velrodor.common.dialog.UPCommonPromptDialog;
import com.velrodor.common.statistics.UPStatistics;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StorageDirs;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.push.PushManager2;
import com.velrodor.user.activity.CancelAccountActivity;
import com.velrodor.user.activity.UserInfoActivity;
import com.velrodor.common.network.Callback;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.wanlong.gjd.R;

import java.lang.ref.WeakReference;

import app.chart.BitmapLoader;

public class UserMonitorService implements Application.ActivityLifecycleCallbacks {
    /**
     * Declared volatile so that the double-checked locking in initialize never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile UserMonitorService instance;
    /**
     * Application-level context used for API calls and broadcasts, so the service never holds an
     * activity strongly.
     */
    private Context appContext;
    private BroadcastReceiver userReceiver;
    private Handler mainHandler;
    /**
     * Weak so a finished activity can still be collected; it is null from a pause until the next
     * resume.
     */
    private WeakReference<Activity> topActivityRef;
    // Dialogs requested while no suitable activity was in front; shown on the next resume.
    private boolean pendingKickDialog;
    private boolean pendingExpiredDialog;

    private UserMonitorService(Context context) {
        appContext = StatusBarUtils.getAppContext(context);
        mainHandler = new Handler(Looper.getMainLooper());
        Context ctx = appContext.getApplicationContext();
        // Lifecycle callbacks are registered only when the application context is an Application;
        // otherwise topActivityRef stays null and every prompt is only queued as a pending flag.
        if (ctx instanceof Application) {
            ((Application) ctx).registerActivityLifecycleCallbacks(this);
        }
        registerReceiver(appContext);
        // Runs once at startup so identity-dependent modules are set up before any login broadcast
        // arrives.
        refreshUserState();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivityRef = new WeakReference<>(activity);
        // The activity is read back through getTopActivity so login and account screens are
        // filtered out; pending flags stay set while such a screen is in front and fire on the
        // next eligible resume.
        Activity current = getTopActivity();
        // If both flags are pending, both dialogs are shown, and the expired prompt is created
        // second.
        if(pendingKickDialog && current!=null) {
            showLoginDialog(current, false);
            pendingKickDialog = false;
        }
        if(pendingExpiredDialog && current!=null) {
            showLoginDialog(current, true);
            pendingExpiredDialog = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared on any pause, so broadcasts that arrive during a switch between activities are
        // queued as pending flags rather than shown.
        topActivityRef = null;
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

    /**
     * Only the first call builds the instance; later calls are ignored, whatever context they
     * pass.
     */
    public static void initialize(Context context) {
        if(instance == null) {
            synchronized(UserMonitorService.class) {
                if(instance == null) {
                    instance = new UserMonitorService(context);
                }
            }
        }
    }

    private void registerReceiver(Context context) {
        // The guard makes registration happen at most once per instance.
        if(userReceiver == null) {
            userReceiver = new BroadcastReceiver() {
                public void onReceive(Context cxt, Intent intent) {
                    UPLog.debug(cxt, "UPUserMonitorService", intent.getAction());
                    if("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                        // Identity is refreshed before observers get the profile, so downstream
                        // modules already carry the new user; the posted profile may be null after
                        // logout, and storage directories are set up only for a non-null profile.
                        refreshUserState();
                        AccountProfile profile = UserApi.getUserProfile(cxt);
                        // LiveData setValue must run on the main thread, which holds here because
                        // the receiver is registered without a scheduler handler.
                        UPLiveDataBus.getInstance().with("USER_LOGIN_STATE_CHANGE_ACTION").setValue(profile);
                        if(profile != null) {
                            StorageDirs.getInstance().setup(profile.accountId, AppContextHolder.getInstance());
                        }
                    } else if("USER_TOKEN_EXPIRED_ACTION".equals(intent.getAction())) {
                        Activity activity = getTopActivity();
                        if(activity != null) {
                            showLoginDialog(activity, true);
                        } else {
                            // With no eligible activity in front, the expiry prompt is deferred to
                            // the next resume.
                            pendingExpiredDialog = true;
                        }
                    } else if("USER_TOKEN_CHANGE_ACTION".equals(intent.getAction())) {
                        AccountInfo info = UserApi.getUserInfo(appContext);
                        // Without an account, both the user id and the token are passed as empty
                        // strings.
                        OptionalDataApi.setUser(appContext, info != null ? info.userId : "", info != null ? info.token : "");
                        appContext.sendBroadcast(new Intent("UPWebViewFragment.ACTION_TOKEN_CHANGE"));
                        showRestoredDialog(info);
                    } else if(TextUtils.equals("UPPay.ACTION_PAY_FINISHED", intent.getAction())) {
                        // A missing extra yields -1, so only an explicit result of 0 schedules the
                        // session refresh, which runs 4000 ms later on the main handler.
                        int result = intent.getIntExtra("UPPay.EXTRA_RESULT", -1);
                        if(result == 0) {
                            mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    UserApi.refreshSession(cxt, null);
                                }
                            }, 4000L);
                        }
                    } else if(TextUtils.equals("ACTION_USER_KICKED_BY_OTHER_CLIENT", intent.getAction())) {
                        // Kick notices are ignored while no user is logged in.
                        if(!UserApi.isLoggedIn(cxt)) return;
                        UserApi.refreshToken(cxt, false, new Callback() {
                            public void onCallback(ResultHolder result) {
                                // Only a result code of -1 counts as a confirmed kick: it shows
                                // the non-forced prompt (or queues it) and then logs out. Any
                                // other result, including null, only logs that the token is still
                                // in use.
                                if(result != null && result.getCode() == -1) {
                                    Activity activity = getTopActivity();
                                    if(activity != null) {
                                        showLoginDialog(activity, false);
                                    } else {
                                        pendingKickDialog = true;
                                    }
                                    UserApi.logout(appContext, null);
                                    return;
                                }
                                UPLog.debug(cxt, "UPUserMonitorService", "USER_KICK_CMD token still in using!");
                            }
                        });
                    } else if(TextUtils.equals("com.velrodor.ACTION_PRIVACY_AGREED", intent.getAction())) {
                        // The prompt flag is cleared before the post-agreement initialisation
                        // runs, in both the app and the main stages.
                        PrivacyConfig.getInstance(cxt).setPromptRequired(false);
                        AppInitUtil.initAfterPrivacyAgreedInApp(UPApplication.getInstance());
                        AppInitUtil.initAfterPrivacyAgreedInMain(UPApplication.getInstance());
                    } else if(TextUtils.equals("ACTION_USER_INVALID", intent.getAction())) {
                        // The activity may be null here, in which case showAccountCancelledDialog
                        // returns silently and no pending flag is kept. Logout and the push uid
                        // reset happen regardless of login state.
                        Activity activity = getTopActivity();
                        if(UserApi.isLoggedIn(appContext)) {
                            showAccountCancelledDialog(activity);
                        }
                        UserApi.logout(appContext, null);
                        PushManager2.setUid(UPApplication.getInstance(), "");
                    } else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
                        boolean isOnline= NetworkUtils.isNetworkAvailable(cxt);
                        // Observers of NETWORK_CHANGE receive a plain boolean telling whether a
                        // network is available.
                        UPLiveDataBus.getInstance().with("NETWORK_CHANGE").setValue(isOnline);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            filter.addAction("USER_TOKEN_EXPIRED_ACTION");
            filter.addAction("USER_TOKEN_CHANGE_ACTION");
            filter.addAction("UPPay.ACTION_PAY_FINISHED");
            filter.addAction("ACTION_USER_KICKED_BY_OTHER_CLIENT");
            filter.addAction("com.velrodor.ACTION_PRIVACY_AGREED");
            filter.addAction("ACTION_USER_INVALID");
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // On API 33 and later the receiver is registered as not exported, so other apps cannot
            // send these custom actions, while system broadcasts such as connectivity changes
            // still arrive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(userReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(userReceiver, filter);
            }
        }
    }

    private void handleAccountCancel(AccountInfo accountInfo) {
        // Asks the server to withdraw a pending cancellation for this user; the outcome is only
        // logged, and result is read without a null check.
        UserApi.recoverCancelRequest(appContext, accountInfo.userId, result -> {
            if (result.isSuccess()) {
                UPLog.debug(appContext, "UPUserMonitorService", "撤销账号注销成功");
            } else {
                UPLog.debug(appContext, "UPUserMonitorService", "撤销账号注销失败");
            }
        });
    }

    /**
     * A logged-in user is identified to statistics and push by the session key; a guest is
     * identified by the cached GUID instead. Chat visibility, optional data and chart analytics
     * receive the id and token, or empty strings when there is no account.
     */
    private void refreshUserState() {
        AccountInfo info = UserApi.getUserInfo(appContext);
        UserApi.getUserProfile(appContext);
        UserPrivilegeUtil.clearCustomerCache();
        if(info != null) {
            UPStatistics.setUID(appContext, info.getSessionKey());
            ChatRoomVisibilityState.update(info.userId, info.token);
            // Push uid and message binding are skipped when the session key is empty, although
            // statistics still receive that empty key.
            if(!TextUtils.isEmpty(info.getSessionKey())){
                PushManager2.setUid(appContext,info.getSessionKey());
                TafMessageHelper.bindUser(appContext,info.getSessionKey(), "", null);
            }
        } else {
            UPStatistics.setUID(appContext, TAFCache.getGuid(appContext));
            PushManager2.setUid(appContext,TAFCache.getGuid(appContext));
            ChatRoomVisibilityState.update("", "");
        }
        OptionalDataApi.setUser(appContext, info != null ? info.userId : "", info != null ? info.token : "");
        BitmapLoader.AnalyticsTagger.setUserId(info != null ? info.userId : "");

    }

    private void showRestoredDialog(AccountInfo accountInfo) {
        if (UserApi.isLoggedIn(appContext)) {
            // Runs only while logged in. A result code of 1 triggers the welcome-back alert and
            // then the cancellation withdrawal, and the withdrawal happens even when no dialog
            // could be shown.
            UserApi.queryCancelStatus(appContext, accountInfo.userId, result -> {
                if (result != null && result.getCode() == 1) {
                    // The field is copied to a local because a pause can null it between the check
                    // and the get. Unlike getTopActivity, this path does not skip login or account
                    // screens.
                    WeakReference<Activity> ref = topActivityRef;
                    Activity activity = ref != null ? ref.get() : null;
                    if (activity != null) {
                        UPAlertDialog alertDialog = new UPAlertDialog(activity);
                        alertDialog.setTitle("欢迎回来");
                        alertDialog.setMessage("您的账号已恢复，欢迎继续使用星海APP。");
                        alertDialog.setConfirmButton("确定", view -> {
                        });
                        alertDialog.show();
                    }
                    handleAccountCancel(accountInfo);
                }
            });
        }
    }


    // Returns the resumed activity, unless it is one of the login/account screens.
    private Activity getTopActivity() {
        // Returns null when nothing is resumed, the activity has been collected, or it is a
        // launch, user-info or cancel-account screen.
        if(topActivityRef == null) return null;
        Activity activity = topActivityRef.get();
        if(activity == null) return null;
        if(activity instanceof LaunchActivity) return null;
        if(activity instanceof UserInfoActivity) return null;
        if(activity instanceof CancelAccountActivity) return null;
        return activity;
    }

    /**
     * forced=true shows the expiry prompt with yes/no buttons; false shows the timestamped
     * re-login prompt. Neither can be dismissed by back or an outside touch, and both buttons
     * broadcast ACTION_USER_KICKOFF_DIALOG_CLICKED, but only the confirm button opens login.
     */
    private void showLoginDialog(final Activity activity, boolean forced) {
        if(activity == null) return;
        if(forced) {
            UPAlertDialog prompt = new UPAlertDialog(activity);
            prompt.setTitle("提示");
            prompt.setMessage("您的登录状态已过期，请重新登录");
            prompt.setConfirmButton("是", new View.OnClickListener() {
                public void onClick(View view) {
                    RouterUtil.openLoginWithFlags(appContext);
                    appContext.sendBroadcast(new Intent("ACTION_USER_KICKOFF_DIALOG_CLICKED"));
                }
            });
            prompt.setCancelButton("否", new View.OnClickListener() {
                public void onClick(View view) {
                    appContext.sendBroadcast(new Intent("ACTION_USER_KICKOFF_DIALOG_CLICKED"));
                }
            });
            prompt.setCanceledOnTouchOutside(false);
            prompt.setCancelable(false);
            prompt.show();
        } else {
            UPCommonPromptDialog dlg = new UPCommonPromptDialog(activity);
            // The time at which the prompt is shown, formatted as month-day hour:minute, is
            // inserted into the resource string.
            String time = DateUtil.formatWithPattern("MM-dd HH:mm", System.currentTimeMillis());
            String msg = activity.getResources().getString(R.string.up_user_token_expired_tips, time);
            dlg.setTitle("登录提醒");
            dlg.setContent(msg);
            dlg.setCancelButton("游客登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.sendBroadcast(new Intent("ACTION_USER_KICKOFF_DIALOG_CLICKED"));
                }
            });
            dlg.setConfirmButton("重新登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.openLoginWithFlags(activity);
                    activity.sendBroadcast(new Intent("ACTION_USER_KICKOFF_DIALOG_CLICKED"));
                }
            });
            dlg.setCanceledOnTouchOutside(false);
            dlg.setCancelable(false);
            dlg.show();
        }
    }

    private void showAccountCancelledDialog(Activity activity) {
        // Returns silently on null, so the cancellation notice is lost when no eligible activity
        // is in front.
        if(activity == null) return;
        UPAlertDialog dialog = new UPAlertDialog(activity);
        dialog.setTitle("重要提示");
        dialog.setMessage("该账户已申请注销，已自动退出登录，如有疑问请联系95000客服热线");
        // The null listener leaves the confirm button's dismiss behaviour to UPAlertDialog's
        // default.
        dialog.setConfirmButton("确定", null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


}
