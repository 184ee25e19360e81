/*
 * Stand-in for vivo push's OpenClientPushMessageReceiver (no registry serves the vivo push SDK).
 * No vivo push service runs here, so no broadcast reaches it; a subclass overrides the callbacks
 * it handles.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the vivo push service sends to this receiver, and it is absent.
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
