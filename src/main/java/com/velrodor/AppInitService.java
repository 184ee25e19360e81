/*
 * Starts the app's main-process setup. doInit checks the process name, hands a chain of account,
 * market, screenshot and config setup to a low-priority background thread, then starts a
 * monitoring service from the calling thread. Because the thread starts first, the two paths run
 * at the same time and nothing orders the background steps against the service start. The
 * background chain reads the stored account once and feeds its session key to the optional-data
 * and chat-room state. It ends with a remote market config request whose JSON sets a strict-mode
 * flag. In any other process the call only logs.
 */
package com.velrodor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrodor.service.OOMMonitorService;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.manager.CommonManager;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.framework.util.UPAppUtil;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.service.config.ConfigCallback;
import com.velrodor.sdk.service.config.UPConfigRawConfigInfo;
import com.velrodor.sdk.service.config.UPConfigRequests;
import com.velrodor.service.MiniProgramLauncher;
import com.velrodor.service.ScreenshotObserver;
import com.velrodor.service.UserMonitorService;
import com.velrodor.taf.util.Logger;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.PageState;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInitService {

    /**
     * Runs both init paths only when isMainProcess agrees. This class keeps no flag of its own, so
     * each call starts a new thread; the run-once guard is sAppInited in
     * AppInitUtil.initInApplication, which calls this after push and messaging are bound.
     */
    public static void doInit(final Context context) {
        UPLog.debug(context, "APPInit", "doInit.");
        if (isMainProcess(context)) {
            initInBackground(context);
            initInUiThread(context);
        } else {
            UPLog.debug(context, "APPInit", "Not in main process.");
        }
    }

    private static void initInBackground(final Context context) {
        UPLog.debug(context, "APPInit", "initInBackground.");
        // The thread ends when initInService returns; its name makes it easy to find in thread
        // dumps, and MIN_PRIORITY lets the UI thread take the CPU first during startup.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                initInService(context);
            }
        });
        thread.setName("MainProcessInitThread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    private static void initInService(Context context) {
        // Every later step uses this Application rather than the passed Context, so each one holds
        // a context that lives as long as the process.
        Application app = StatusBarUtils.getApplication(context);
        UPLog.debug(app, "AppInitService", "doInit");
        UserMonitorService.initialize(app);

        AccountInfo accountInfo;
        // Runs the provider's user_init (client type and session restore) once per start.
        UserApi.initUser(app, ChatRoomVisibilityState.isNotifyEnabled(app) ? 1 : 0);

        // Read after initUser so the user it sets up is what is read; a null result becomes an
        // empty session key both here and in the log line.
        accountInfo = UserApi.getUserInfo(app);
        OptionalDataApi.initOptionalData(app, (PageState) null, (accountInfo != null ? accountInfo.sessionKey : ""));
        UPLog.debug(app, "AppInitService", "UPOptionalManager start:" + (accountInfo != null ? accountInfo.sessionKey : ""));

        // Without an account, any earlier chat-room session is overwritten with empty strings.
        if (accountInfo != null) {
            ChatRoomVisibilityState.setUserSession(accountInfo.sessionKey, accountInfo.nickName);
        } else {
            ChatRoomVisibilityState.setUserSession("", "");
        }
        MiniProgramLauncher.init(app);
        AccountProfile profile = UserApi.getUserProfile(app);
        // Takes its context from UPApplication.getInstance() rather than app; a null profile
        // passes an empty nickname.
        MarketFacade.initCache(UPApplication.getInstance(), profile != null ? profile.nickName : "");
        // Runs only when the privacy agreement has been accepted
        AppInitUtil.initAfterPrivacyAgreedInMain(app);

        // Runs whether or not the privacy check above passed, because that call only returns
        // early.
        CommonManager.getInstance().init(app);
        ScreenshotObserver.init(app);
        // 初始化市场的一些配置
        initMarketConfig(app);
        UPLog.debug(app, "AppInitService", "doInit end");
    }

    private static void initInUiThread(Context context) {
        UPLog.debug(context, "APPInit", "doInitInUIThread.");
        // Starts OOMMonitorService with an explicit Intent on the thread that called doInit.
        context.startService(new Intent(context, OOMMonitorService.class));
        UPLog.debug(context, "APPInit", "doInitInUIThread End.");
    }

    /**
     * Compares the process name with the package name, the default name of the main process.
     * Example: a process named pkg:push differs from pkg and gives false.
     */
    public static boolean isMainProcess(Context context) {
        String processName = UPAppUtil.getProcessName(context);
        // An unknown process name is treated as the main process
        if (TextUtils.isEmpty(processName)) {
            return true;
        }
        return TextUtils.equals(processName, context.getPackageName());
    }

    /**
     * Only a result with code 0 is handled; any other code leaves the strict-mode flag as it was.
     */
    private static void initMarketConfig(final Context context) {
        UPConfigRequests.requestConfig(context, "Init_Market_Config", "", new ConfigCallback<UPConfigRawConfigInfo>() {

            @Override
            public void onResult(int code, int errorCode, UPConfigRawConfigInfo result) {
                if (code == 0) {
                    // A null result with code 0 becomes empty content, which the isEmpty check
                    // then skips.
                    String content = result != null ? result.content : "";
                    Logger.info("AppInitService", "initMarketConfig : content = " + content);
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            // Content {"L2StrictMode":false} turns strict mode off. A missing key,
                            // or a value that is neither a boolean nor the string true or false,
                            // gives the default true. Malformed JSON is printed and leaves the
                            // flag unchanged.
                            JSONObject j = new JSONObject(content);
                            boolean l2StrictMode = j.optBoolean("L2StrictMode", true);
                            ChatRoomVisibilityState.setL2InStrictMode(context, l2StrictMode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

}
