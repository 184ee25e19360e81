/*
 * Stand-in for Meizu push's PushManager (no registry serves the Meizu push SDK). There is no Meizu
 * push service behind it, so registering does nothing and no push id ever arrives, as on a device
 * without that service.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
        // No push service to register with.
    }
}
