package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;

/**
 * Beats every 30 minutes while the push channel runs: each beat goes to every part of the
 * channel, so a registration or token report that failed is tried again.
 */
final class HeartbeatService extends BaseService {
    static final String ACTION_HEARTBEAT = "com.velrodor.taf.push.android.ACTION_HEARTBEAT";
    static final long INTERVAL = 30 * 60 * 1000L;

    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            ServiceManager.dispatchIntent(context, new Intent(ACTION_HEARTBEAT));
            postDelayed(this, INTERVAL);
        }
    };

    HeartbeatService(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        postDelayed(beat, INTERVAL);
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
