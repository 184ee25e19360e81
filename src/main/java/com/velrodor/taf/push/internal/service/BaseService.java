package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.velrodor.taf.TAFCache;

/**
 * A part of the push channel. Every part runs on one shared worker thread: {@link #start()} runs
 * {@link #onStart()} there, and each intent the channel receives reaches {@link #handleIntent}.
 */
abstract class BaseService {
    private static HandlerThread workerThread;
    /** This install's push id, set by RegisterService once the install has a GUID. */
    private static volatile byte[] pushId;

    protected final Context context;
    private final Handler handler;

    BaseService(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        synchronized (BaseService.class) {
            if (workerThread == null) {
                workerThread = new HandlerThread("TAFPush");
                workerThread.start();
            }
        }
        this.handler = new Handler(workerThread.getLooper());
    }

    public final void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        });
    }

    public final void postIntent(final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleIntent(intent);
            }
        });
    }

    final void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void onStart() {
    }

    public abstract void handleIntent(Intent intent);

    protected byte[] getPushId() {
        return pushId;
    }

    static void setPushId(byte[] id) {
        pushId = id;
    }

    protected String getAppId() {
        return context.getPackageName();
    }

    /** The XUA that describes this client. */
    protected String getClientInfo() {
        return TAFCache.getLoginInfo(context);
    }
}
