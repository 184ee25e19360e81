/*
 * Stand-in for Huawei HMS Push's RemoteMessage (no registry serves the HMS SDK): a push message
 * read from the Bundle it arrives in.
 */
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getMessageId() {
        return bundle.getString("message_id");
    }

    public String getData() {
        return bundle.getString("data");
    }

    /**
     * Null for a data message, which carries no "notification" bundle.
     */
    public Notification getNotification() {
        return bundle.containsKey("notification") ? new Notification() : null;
    }

    /**
     * The notification part of a message; the app reads none of its fields.
     */
    public static class Notification {
    }
}
