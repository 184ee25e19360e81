/*
 * Stand-in for Xiaomi MiPush's PushMessageReceiver (no registry serves the MiPush SDK). No Xiaomi
 * push service runs here, so no MiPush broadcast reaches it; a subclass overrides the callbacks it
 * handles.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the Xiaomi push service sends to this receiver, and it is absent.
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
