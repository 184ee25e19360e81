package com.velrodor.notification;

import android.app.IntentService;
import android.content.Intent;

import com.velrodor.taf.push.data.PushMessage;

/**
 * Receives the click of a push notification that {@link NotificationHelper#showNotification}
 * posts (the message in extra "data") and handles it like a click on the in-app toast.
 */
public class NotificationClickService extends IntentService {

    public NotificationClickService() {
        super("NotificationClickService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.setExtrasClassLoader(PushMessage.class.getClassLoader());
        PushNotifier.onMessageClick(this, (PushMessage) intent.getParcelableExtra("data"));
    }
}
