/*
 * Builds the registration callback handed to the heytap push library. On a successful registration
 * it reports the id through ThirdTokenReporter as a third-party token of type 5.
 */
package com.velrodor.taf.push.third;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.velrodor.taf.util.Logger;

/**
 * OPPO push: the registration id HeytapPushManager hands back is reported as token type 5.
 */
public final class TAFOppoPushService {
    public static final int TOKEN_TYPE = 5;

    private TAFOppoPushService() {
    }

    public static ICallBackResultService getCallback(final Context context) {
        // The application context is preferred for the report. The passed context is used only
        // when getApplicationContext returns null.
        final Context app = context.getApplicationContext();
        return new ICallBackResultService() {
            @Override
            public void onRegister(int responseCode, String registerId) {
                Logger.log("TAF_PUSH", "TAFOppoPushService onRegister: %d, %s", responseCode, registerId);
                // Only response code 0 with a non-empty id is reported; any other outcome is only
                // logged.
                if (responseCode == 0 && !TextUtils.isEmpty(registerId)) {
                    ThirdTokenReporter.reportToken(app != null ? app : context, TOKEN_TYPE, registerId);
                }
            }
        };
    }
}
