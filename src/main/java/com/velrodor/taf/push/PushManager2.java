package com.velrodor.taf.push;

import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.util.Logger;

/** The app's entry to its push channel: starting it when the user changes, and its logging. */
public final class PushManager2 {
    public static final String ACTION_UID_CHANGED = "com.velrodor.taf.push.android.ACTION_UID_CHANGED";

    private PushManager2() {
    }

    /** Push logging follows this switch. */
    public static void setDebugMode(Context context, boolean debug) {
        if (debug) {
            Logger.setEnabled(true);
        } else {
            Logger.setEnabled(false);
        }
    }

    /** Starts the channel for a user ("" for none); messages go to the user TafMessageHelper.bindUser set. */
    public static void setUid(Context context, String uid) {
        String value = uid != null ? uid : "";
        TAFPushService.startPushService(context, new Intent(ACTION_UID_CHANGED).putExtra("uid", value));
    }
}
