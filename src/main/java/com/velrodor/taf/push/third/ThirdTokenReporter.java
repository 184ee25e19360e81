/*
 * Packs a vendor token into an intent whose action ThirdPushService.handleIntent matches, with the
 * type in EXTRA_TYPE and the token in EXTRA_DATA, and passes it to
 * TAFPushService.startPushService. EXTRA_EXTEND is added only when non-empty, so reportToken and
 * an empty extend both leave it absent.
 */
package com.velrodor.taf.push.third;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrodor.taf.push.TAFPushService;

public final class ThirdTokenReporter {

    public static void reportToken(Context context, int type, String token) {
        reportTokenWithExtend(context, type, null, token);
    }

    public static void reportTokenWithExtend(Context context, int type, String extend, String token) {
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_REPORT_THIRD_PUSH_TOKEN");
        intent.putExtra("EXTRA_TYPE", type);
        if (!TextUtils.isEmpty(extend)) {
            intent.putExtra("EXTRA_EXTEND", extend);
        }
        intent.putExtra("EXTRA_DATA", token);
        TAFPushService.startPushService(context, intent);
    }
}
