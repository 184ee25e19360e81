package com.velrodor.common;

import android.content.Context;

import com.velrodor.notification.NotificationHelper;

/**
 * Whether the app's main process is in the foreground, as {@link NotificationHelper} judges it.
 */
public final class ForegroundDetector {

    private ForegroundDetector() {
    }

    public static boolean isForeground(Context context) {
        return NotificationHelper.isAppInForeground(context);
    }
}
