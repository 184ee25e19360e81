/*
 * Every task runs on the one main-looper Handler. Tagged tasks are also recorded in TAGGED, so a
 * later post, cancel or stopTask under that tag can find and remove the pending Runnable; untagged
 * ones are removed by identity. A tagged delayed task runs through a wrapper that clears its own
 * entry before calling the task.
 */
package com.velrodor.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 主线程延时任务。带tag的任务同一tag只保留最后一次（重复投递会替换未执行的那次），
 * 可以按tag或按Runnable取消。
 */
public final class DelayTaskUtil {

    /**
     * 任务所在的主线程Handler，循环任务可以直接用它重新投递
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Maps each tag to the Runnable last posted under it; every access synchronizes on the map
     * itself.
     */
    private static final Map<String, Runnable> TAGGED = new HashMap<>();

    /**
     * 带tag的延时任务，执行时收到自己的tag
     */
    public interface Task {
        void run(String tag);
    }

    private DelayTaskUtil() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * 已在主线程时立即执行，否则投递到主线程
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * 延时执行；同一个Runnable已在等待时先移除，只保留一次
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        // Removing first makes a repeat call restart the delay: posting at 0 ms and again at 200
        // ms with 500 ms runs once, at 700 ms.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * 按tag延时执行，替换同一tag尚未执行的任务
     */
    public static void postDelayed(final String tag, final Runnable runnable, long delayMillis) {
        cancel(tag);
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                synchronized (TAGGED) {
                    // The entry is removed only while it still maps to this wrapper, so an entry
                    // put there by a later post under the same tag stays in place.
                    if (TAGGED.get(tag) == this) {
                        TAGGED.remove(tag);
                    }
                }
                runnable.run();
            }
        };
        synchronized (TAGGED) {
            TAGGED.put(tag, wrapper);
        }
        handler.postDelayed(wrapper, delayMillis);
    }

    public static void postDelayed(long delayMillis, final String tag, final Task task) {
        postDelayed(tag, new Runnable() {
            @Override
            public void run() {
                task.run(tag);
            }
        }, delayMillis);
    }

    /**
     * 立即执行循环任务并记在tag下；任务自己经{@link #handler}重新投递，{@link #stopTask}结束循环
     */
    public static void startTask(String tag, Runnable runnable) {
        // The loop lasts only while the Runnable reposts itself through handler; stopTask removes
        // that same Runnable's pending posts by identity.
        stopTask(tag);
        synchronized (TAGGED) {
            TAGGED.put(tag, runnable);
        }
        handler.post(runnable);
    }

    public static void stopTask(String tag) {
        cancel(tag);
    }

    public static void cancel(String tag) {
        Runnable runnable;
        synchronized (TAGGED) {
            runnable = TAGGED.remove(tag);
        }
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * 取消所有等待中的任务
     */
    public static void cancelAll() {
        synchronized (TAGGED) {
            TAGGED.clear();
        }
        // Passing null clears every callback and message on the handler, including untagged posts
        // and anything other code posted through the public handler.
        handler.removeCallbacksAndMessages(null);
    }
}
