/*
 * Keeps the vendor push tokens gathered on the device and reports them to the server. onStart
 * loads the persisted token set, a report-token intent merges in a new token, and each handled
 * intent then attempts a report round. The reported flag is the shared state: it ends retries
 * after a fully successful round, and a new token or a GUID change clears it.
 */
package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.core.app.NotificationManagerCompat;

import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.login.LoginService;
import com.velrodor.taf.protocol.Push.PushPrefs;
import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.push.internal.PersistentStore;
import com.velrodor.taf.push.internal.model.ThirdTokenInfo;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.taf.util.Logger;

import java.util.List;

/**
 * 第三方推送
 */
final class ThirdPushService extends BaseService {

    private final PushPrefs tokenStore;
    private final PersistentStore<ThirdTokenInfo> tokenCache;

    /**
     * Becomes true only when every request of a round succeeded; any failure leaves it false, so
     * the next connectivity change resends the whole list.
     */
    private boolean reported = false;
    private ThirdTokenInfo tokenInfo;

    public ThirdPushService(Context context) {
        super(context);
        tokenStore = new PushPrefs(context, "pushchantoken");
        tokenCache = new PersistentStore<>(context, "third_token_v4.dat");
    }

    private void saveToken(int type, String subType, String tokenStr) {
        if (tokenInfo.addToken(type, subType, tokenStr)) {
            tokenCache.save(tokenInfo);
        }
    }

    /**
     * 上报第三方token
     */
    private void reportTokens() {
        if (reported) {
            return;
        }

        // The guards below return without changing reported, so a round skipped for lack of
        // network, push id or tokens is retried on a later intent.
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }

        byte[] tafPushId = getPushId();
        if (tafPushId == null) {
            return;
        }

        boolean isNotifyOn = NotificationManagerCompat.from(context).areNotificationsEnabled();
        List<ReportTokenReq> reportList = tokenInfo.toTokenReportList(getAppId(), tafPushId, getClientInfo(), isNotifyOn);
        if (reportList == null || reportList.isEmpty()) {
            return;
        }

        boolean success = true;
        for (int i = 0; i < reportList.size(); i++) {
            ReportTokenReq info = reportList.get(i);
            TafResponse<PushPrefs.PushResponse> response = tokenStore.reportToken(info).execute();
            // Requests run in sequence, with execute() awaited on this thread; one counts as sent
            // only if the call succeeded, the result code is 0 and data is present.
            boolean isSuccess = response.isSuccess() && response.result.code == 0 && response.result.data != null;
            if (isSuccess) {
                Logger.log("TAF_PUSH", "[ThirdPushService] Report third token success: type=%d, token=%s, isNotifyOn=%b , sdkVer=%s", info.eCType, info.sToken, info.bOnOff, info.sSDKVer);
            } else {
                Logger.log("TAF_PUSH", "[ThirdPushService] Report third token failed: %d, %s, %d", info.eCType, response.error, response.isSuccess() ? response.result.code : -1);
                success = false;
            }
        }
        reported = success;
    }

    @Override
    public void onStart() {
        super.onStart();
        tokenInfo = tokenCache.load(new ThirdTokenInfo());
        // The null fallback gives saveToken and reportTokens a tokenInfo to work on, since both
        // dereference it without checks.
        if (tokenInfo == null) {
            tokenInfo = new ThirdTokenInfo();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            reportTokens();
        } else if (LoginService.ACTION_GUID_CHANGED.equals(action)) {
            reported = false;
            reportTokens();
        } else if ("com.velrodor.taf.push.android.ACTION_REPORT_THIRD_PUSH_TOKEN".equals(action)) {
            // reported is cleared before saving so the new token goes out even after an earlier
            // full success; missing extras arrive as type -1 and null strings.
            reported = false;
            saveToken(intent.getIntExtra("EXTRA_TYPE", -1),
                    intent.getStringExtra("EXTRA_EXTEND"),
                    intent.getStringExtra("EXTRA_DATA"));
            reportTokens();
        }
    }
}
