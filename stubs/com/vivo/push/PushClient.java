/*
 * Stand-in for vivo push's PushClient (no registry serves the vivo push SDK). There is no vivo
 * push service behind it, so push is not supported, as on a device without that service, and
 * turning push on reports that state.
 */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** State vivo push reports when the system does not support it. */
    public static final int STATE_NOT_SUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize() {
        // Nothing to set up without the push service.
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }
}
