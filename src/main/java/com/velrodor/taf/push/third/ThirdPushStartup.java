/*
 * Registers the app with each vendor push SDK it can use on this device. startAll passes the
 * application context to one start method per vendor. Each method checks whether its vendor is
 * usable, reads its credentials from app config where needed, and catches every Throwable, so an
 * absent SDK or a failing vendor does not stop the others. Only the Huawei token is fetched here;
 * the other methods register and leave token delivery to their SDK callbacks.
 */
package com.velrodor.taf.push.third;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.taf.util.Logger;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.push.service.XMPushService;

public class ThirdPushStartup {

    public static void startAll(Context context) {
        Context appContext = context.getApplicationContext();
        startXiaomi(appContext);
        startHuawei(appContext);
        startOppo(appContext);
        startVivo(appContext);
        startMeizu(appContext);
    }

    private static void startHuawei(final Context context) {
        try {
            // getApplicationInfo throws for a package that is not installed, and the outer catch
            // absorbs it; both packages must also be enabled before a token is requested.
            ApplicationInfo hmsInfo = context.getPackageManager().getApplicationInfo("com.huawei.hwid", 0);
            ApplicationInfo marketInfo = context.getPackageManager().getApplicationInfo("com.huawei.appmarket", 0);
            if (hmsInfo != null && hmsInfo.enabled && marketInfo != null && marketInfo.enabled) {
                // getToken is a blocking call, so it runs on ThirdPushExecutor instead of the
                // caller's thread.
                ThirdPushExecutor.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        String token = null;
                        try {
                            String appId = com.huawei.agconnect.config.AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                            Logger.log("TAF_PUSH", "[TAFThirdPushStartup] startHuawei, getAppId:" + appId);
                            // The app id is read from the AGConnect config entry client/app_id,
                            // and the token is requested for the HCM scope; an ApiException leaves
                            // token null and skips reporting.
                            token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                        } catch (ApiException e) {
                            Logger.log("TAF_PUSH", "[TAFThirdPushStartup] startHuawei, getToken onError msg=" + e.getMessage());
                        }
                        if (token != null && !TextUtils.isEmpty(token)) {
                            Logger.log("TAF_PUSH", "[TAFThirdPushStartup] startHuawei, getToken success=" + token);
                            String hwSdkVer = "5.3.0.304";
                            ThirdTokenReporter.reportTokenWithExtend(context, 3, hwSdkVer, token);
                        }
                    }
                });
            }
        } catch (Throwable ignored) {

        }
    }

    private static void startMeizu(Context context) {
        try {
            if (MzSystemUtils.isMeizu(context)) {
                Logger.log("TAF_PUSH", "[TAFThirdPushStartup] startMeizu");
                String appInfo = AppUtils.getConfigValue(context, "velrodor_taf_push_third_meizu_api_key");
                if (!TextUtils.isEmpty(appInfo)) {
                    // The config value holds two parts joined by an underscore: for a value a_b,
                    // register receives a and b. A third part is ignored, and a value without an
                    // underscore registers nothing.
                    String[] segments = appInfo.split("_");
                    if (segments.length >= 2) {
                        PushManager.register(context, segments[0], segments[1]);
                    }
                }
            }
        } catch (Throwable ignored) {

        }
    }

    private static void startOppo(Context context) {
        try {
            // init is called before isSupportPush so the SDK is set up when support is checked;
            // registration reports back to the callback from TAFOppoPushService.getCallback.
            HeytapPushManager.init(context, false);
            if (HeytapPushManager.isSupportPush()) {
                Logger.log("TAF_PUSH", "[TAFThirdPushStartup] startOppo");
                String appInfo = AppUtils.getConfigValue(context, "velrodor_taf_push_third_oppo_api_key");
                if (!TextUtils.isEmpty(appInfo)) {
                    String[] segments = appInfo.split("_");
                    if (segments.length >= 2) {
                        HeytapPushManager.register(context, segments[0], segments[1], TAFOppoPushService.getCallback(context));
                    }
                }
            }
        } catch (Throwable ignored) {

        }
    }

    private static void startVivo(Context context) {
        try {
            if (PushClient.getInstance(context).isSupport()) {
                Logger.log("TAF_PUSH", "[TAFThirdPushStartup] startVivo");
                // The client is initialized before turnOnPush, and the listener only logs the
                // resulting state.
                PushClient.getInstance(context).initialize();
                PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        Logger.log("TAF_PUSH", "[TAFThirdPushStartup] startVivo, state=" + state);
                    }
                });
            }
        } catch (Throwable ignored) {

        }
    }

    private static void startXiaomi(Context context) {
        try {
            if (MiPushClient.shouldUseMIUIPush(context)) {
                Logger.log("TAF_PUSH", "[TAFThirdPushStartup] startXiaomi");
                ComponentName xmPushComponent = new ComponentName(context, XMPushService.class);
                // XMPushService is re-enabled only if it has been disabled; DONT_KILL_APP keeps
                // the running app alive while the component state changes.
                if (context.getPackageManager().getComponentEnabledSetting(xmPushComponent) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    context.getPackageManager().setComponentEnabledSetting(xmPushComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                }
                String appInfo = AppUtils.getConfigValue(context, "velrodor_taf_push_third_xiaomi_api_key");
                if (!TextUtils.isEmpty(appInfo)) {
                    String[] segments = appInfo.split("_");
                    if (segments.length >= 2) {
                        // registerPush takes the two config parts as in startMeizu, and resumePush
                        // is then called with a null category.
                        MiPushClient.registerPush(context, segments[0], segments[1]);
                        MiPushClient.resumePush(context, null);
                    }
                }
            }
        } catch (Throwable ignored) {

        }
    }
}
