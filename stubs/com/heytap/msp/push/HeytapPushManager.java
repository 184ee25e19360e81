/*
 * Stand-in for OPPO's HeytapPushManager (no registry serves the Heytap push SDK). There is no
 * Heytap push service behind it, so push is not supported, as on a device without that service,
 * and a registration is answered with that error and no register id.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** Response code for a push service that is not available. */
    public static final int ERROR_NOT_SUPPORTED = -2;

    public static void init(Context context, boolean debug) {
        // Nothing to set up without the push service.
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(ERROR_NOT_SUPPORTED, null);
        }
    }
}
