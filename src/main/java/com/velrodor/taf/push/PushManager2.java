package com.velrodor.taf.push;

import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.util.Logger;

/**
 * The app's entry to its push channel: binding the user the channel's messages are for, which
 * also starts the channel.
 */
public final class PushManager2 {
    public static final String ACTION_UID_CHANGED = "com.velrodor.taf.push.android.ACTION_UID_CHANGED";
    private static final String PREFS = "taf_push";

    private PushManager2() {
    }

    /** Push logging follows this switch. */
    public static void setDebugMode(Context context, boolean debug) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("debug", debug).apply();
        if (debug) {
            Logger.setEnabled(true);
        }
    }

    /** Binds the channel to a user ("" for none) and starts the channel with it. */
    public static void setUid(Context context, String uid) {
        String value = uid != null ? uid : "";
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("uid", value).apply();
        TAFPushService.startPushService(context, new Intent(ACTION_UID_CHANGED).putExtra("uid", value));
    }
}
