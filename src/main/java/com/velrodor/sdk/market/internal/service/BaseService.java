/*
 * Base for background services whose work runs on a non-main Looper: subclasses implement refresh
 * and handleMessage, post messages to handler, and report progress through the shared state byte
 * that isRunning and isFailed read.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.base.utils.StatusBarUtils;

public abstract class BaseService implements android.os.Handler.Callback {
    static final byte STATE_IDLE = 0; // 空状态，未初始化
    static final byte STATE_RUNNING = 1; // 运行状态
    static final byte STATE_SUCCESS = 2; // 成功状态
    static final byte STATE_FAILED = 3; // 失败状态

    final Context context;
    Handler handler;

    byte state = STATE_IDLE;

    /**
     * Leaves handler null, so only a subclass that never touches handler may use this constructor.
     */
    BaseService(Context context) {
        this.context = context;
    }

    /**
     * 前台检测安全检测间隔: 30分钟
     */
    static final long FAST_FOREGROUND_SWITCH_MS = 30 * 60 * 1000L;

    BaseService(Context context, Looper looper) {
        if (looper == Looper.getMainLooper()) {
            throw new IllegalArgumentException("looper cannot be main looper !");
        }
        // Keeps the application context returned by StatusBarUtils rather than the caller's
        // context.
        this.context = StatusBarUtils.getAppContext(context);
        this.handler = new Handler(looper, this);
    }

    public boolean isFailed() {
        return state == STATE_FAILED;
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    public abstract void refresh();

    public void onForeground() { }

    public void onBackground() { }
}
