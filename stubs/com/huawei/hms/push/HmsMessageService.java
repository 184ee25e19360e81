/*
 * Stand-in for Huawei HMS Push's HmsMessageService (no registry serves the HMS SDK). This device
 * has no HMS Core, so nothing binds to the service and none of the callbacks below is ever
 * delivered; a subclass overrides the ones it handles.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Only HMS Core binds to this service, and it is not on this device.
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onTokenError(Exception e) {
    }
}
