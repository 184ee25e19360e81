/*
 * Runs work on the main thread through one Handler bound to the main Looper. post always queues,
 * even when called from the main thread. run executes at once when already on the main thread and
 * queues otherwise, so the work may finish before or after run returns, depending on the calling
 * thread.
 */
package com.velrodor.base.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行工具
 */
public final class UiThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThread() {
    }

    /**
     * 总是投递到主线程消息队列，稍后执行
     */
    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * 已在主线程时立即执行，否则投递到主线程
     */
    public static void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        run(runnable);
    }
}
