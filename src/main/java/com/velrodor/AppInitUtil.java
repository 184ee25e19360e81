/*
 * Runs the application-level startup once per process. initInApplication sets a static flag, then
 * makes device info visible. It starts crash reporting, statistics and third-party push only after
 * privacy agreement. Push and messaging are bound to the stored user or to the device guid. It
 * then hands off to AppInitService.doInit and installs the chart callbacks that BitmapLoader uses.
 * Both privacy methods return at once without agreement.
 */
package com.velrodor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.chart.BitmapLoader;
import app.chart.IndexGroupItem;
import app.chart.IndexKeys;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.statistics.UPStatistics;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.market.helper.IndexFactory;
import com.velrodor.market.setting.IndexSettingItem;
import com.velrodor.sdk.marketui.MarketUiConfig;
import com.velrodor.service.CrashReportInitializer;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.push.PushManager2;
import com.velrodor.taf.push.third.ThirdPushStartup;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;

import java.util.ArrayList;
import java.util.List;

public final class AppInitUtil {
    private static final String TAG = "AppInitUtil";

    /**
     * Set as the very first step, so a call made again during setup also returns at once; this
     * class never resets it.
     */
    private static boolean sAppInited;

    /**
     * Crash reporting starts before statistics, and both are skipped until the privacy policy is
     * agreed.
     */
    public static void initAfterPrivacyAgreedInApp(UPApplication app) {
        if (!ChatRoomVisibilityState.isPrivacyPolicyAgreed(app)) {
            return;
        }
        Log.d(TAG, "initAfterPrivacyAgreedInApp");
        CrashReportInitializer.init(app);
        UPStatistics.init(app);
    }

    /**
     * Once agreement is given this only logs; AppInitService calls it from its background thread.
     */
    public static void initAfterPrivacyAgreedInMain(Context app) {
        if (!ChatRoomVisibilityState.isPrivacyPolicyAgreed(app)) {
            return;
        }
        Log.d(TAG, "initAfterPrivacyAgreedInMain");
    }

    static void initInApplication(UPApplication app) {
        if (sAppInited) {
            return;
        }
        sAppInited = true;
        long t = System.currentTimeMillis();
        Log.d(TAG, "initInApplication -- Start --");
        // Set without looking at privacy agreement, unlike the steps just after it.
        ChatRoomVisibilityState.setDeviceInfoVisible(app, true);
        initAfterPrivacyAgreedInApp(app);

        TAFCache.resetChannel(app);

        // Debug mode is turned on at every start, while third-party push channels start only after
        // agreement.
        PushManager2.setDebugMode(app, true);
        if (ChatRoomVisibilityState.isPrivacyPolicyAgreed(app)) {
            ThirdPushStartup.startAll(app);
        }

        AccountInfo accountInfo = UserApi.getUserInfo(app);
        if (accountInfo != null) {
            UPStatistics.setUID(app, accountInfo.getSessionKey());
        }
        AccountProfile profile = UserApi.getUserProfile(app);
        // The push uid falls back to the device guid when there is no profile or its province is
        // empty; a profile with a province sets nothing here.
        if (profile == null || TextUtils.isEmpty(profile.province)) {
            PushManager2.setUid(app, TAFCache.getGuid(app));
        }
        // The guid is used only when the profile is null, so a profile whose province is "" passes
        // that empty string as the user.
        TafMessageHelper.bindUser(app, profile == null ? TAFCache.getGuid(app) : profile.province, "");
        // Called after push and messaging binding, so main-process setup begins with those already
        // in place.
        AppInitService.doInit(app);

        MarketUiConfig.loadConfig(app);
        BitmapLoader.setCallback(app, new BitmapLoader.Callback() {
            @Override
            public boolean checkPermissions(Context appCtx, String[] permissions) {
                // No permissions required means access is granted
                if (permissions == null) {
                    return true;
                }
                // Any one permission whose expiry is above zero grants access; an empty array
                // skips the loop and returns false.
                for (String permission : permissions) {
                    if (UserPrivilegeUtil.getPermissionExpire(appCtx, permission) > 0L) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public List<Integer> getIndexCodes(int type, int subType, boolean vip) {
                // The K-line check on type is passed in the same place as enableMacd in
                // buildIndexItems.
                return IndexFactory.listIndexCodes(IndexKeys.isKLinePeriod(type), vip);
            }

            @Override
            public List<IndexGroupItem> buildIndexItems(Context appCtx, boolean enableMacd, int subType, boolean vip) {
                // Builds one item per code in IndexFactory's order, passing position i. Example:
                // codes [a, b] give items built at positions 0 and 1, both editable only when vip
                // is true.
                List<Integer> codes = IndexFactory.listIndexCodes(enableMacd, vip);
                List<IndexGroupItem> list = new ArrayList<>();
                for (int i = 0; i < codes.size(); i++) {
                    IndexSettingItem item = IndexFactory.buildIndexSetting(appCtx, vip, enableMacd, i, codes.get(i));
                    IndexGroupItem groupItem = new IndexGroupItem();
                    groupItem.formulaId = item.indexId;
                    groupItem.name = item.name;
                    groupItem.isEditable = vip;
                    groupItem.code = item.code;
                    list.add(groupItem);
                }
                return list;
            }

            @Override
            public int getStyle() {
                return 2;
            }
        });
        // Elapsed milliseconds since t; doInit's background work is not counted, because it runs
        // on its own thread.
        Log.d(TAG, "initInApplication End --" + (System.currentTimeMillis() - t));
    }
}
