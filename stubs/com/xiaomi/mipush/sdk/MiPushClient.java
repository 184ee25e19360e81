/*
 * Stand-in for Xiaomi MiPush's MiPushClient (no registry serves the MiPush SDK). There is no
 * Xiaomi push service behind it, so MIUI push is never in use and registering does nothing, as on
 * a device without that service.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }

    public static void registerPush(Context context, String appId, String appKey) {
        // No push service to register with: no register result ever arrives.
    }

    public static void resumePush(Context context, String category) {
        // Nothing was registered, so there is nothing to resume.
    }
}
