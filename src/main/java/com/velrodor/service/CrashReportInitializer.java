/*
 * Starts Bugly crash reporting when init is called. It builds a user strategy with the cached GUID
 * as device id and ANR monitoring on, and initializes CrashReport. It then tags reports with the
 * account session key when one exists, and with the GUID and XUA values.
 */
package com.velrodor.service;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.velrodor.AppInitService;
import com.velrodor.taf.TAFCache;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

public class CrashReportInitializer {

    public static void init(Context context) {
        setupCrashReport(context);
    }

    private static void setupCrashReport(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setDeviceID(TAFCache.getGuid(context));
        strategy.setEnableANRCrashMonitor(true);
        // Reports are uploaded only when this code runs in the main process.
        strategy.setUploadProcess(AppInitService.isMainProcess(context));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setIsDevelopmentDevice(context, false);

        // The user id is set only when account info exists, so reports from a signed-out session
        // carry none.
        AccountInfo accountInfo = UserApi.getUserInfo(context);
        if (accountInfo != null) {
            CrashReport.setUserId(context, accountInfo.sessionKey);
        }

        CrashReport.putUserData(context, "GUID", TAFCache.getGuid(context));
        CrashReport.putUserData(context, "XUA", TAFCache.getXua(context));
    }
}
