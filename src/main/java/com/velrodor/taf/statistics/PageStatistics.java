/*
 * Records page views as start and end events in the statisticsEvent table, keeping at most one
 * page open at a time in currentPath. After init, each activity resume and pause becomes a
 * startPage and endPage call, with the activity class name as the path. Callers may also call
 * these methods directly, but only on the main thread. Each event goes through the base class task
 * pool and is inserted on the worker thread.
 */
package com.velrodor.taf.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

@Deprecated
public class PageStatistics extends BaseStatistics implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile so the null checks in startPage and endPage see the instance that init publishes.
     */
    private volatile static PageStatistics instance;
    /**
     * Path of the page that was started and not yet ended; it is touched only after the
     * main-thread checks.
     */
    private static String currentPath;

    /** Records each activity of the app as a page, from resume to pause; later calls change nothing. */
    public static void init(Application app) {
        synchronized (PageStatistics.class) {
            if (instance == null) {
                PageStatistics statistics = new PageStatistics(app);
                app.registerActivityLifecycleCallbacks(statistics);
                instance = statistics;
            }
        }
    }


    public static void startPage(String path, String name) {
        // Before init, every call returns without doing anything.
        if (instance == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called in UI thread!");
        }
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path is empty");
        }

        // Ensure the last page is ended
        if (!TextUtils.isEmpty(currentPath)) {
            // Starting page B while A is open first writes an end event for A, so events stay
            // paired.
            endPage(currentPath);
        }
        currentPath = path;

        instance.saveEvent(path, name, 0);
    }

    public static void endPage(String path, String name) {
        if (instance == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called in UI thread!");
        }
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path is empty");
        }

        // An end for a path other than the open one is ignored, for example a pause that arrives
        // after another page has replaced currentPath.
        if (!TextUtils.equals(path, currentPath)) {
            return;
        }

        instance.saveEvent(path, name, 1);
        currentPath = null;
    }

    public static void endPage(String path) {
        endPage(path, "");
    }

    private void saveEvent(String path, String note, int type) {
        ProviderTask task = pool.acquire();
        if (task == null) {
            task = new ProviderTask();
        }
        ContentValues values = new ContentValues(3);
        // type 0 marks a page start and 1 a page end; time is wall-clock milliseconds.
        values.put("type", type);
        values.put("key", path);
        values.put("value", note);
        values.put("time", System.currentTimeMillis());

        task.init(context, "statisticsEvent", values);
        handler.post(task);
    }

    protected PageStatistics(android.content.Context context) {
        super(context);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        startPage(activity.getClass().getName(), "");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        endPage(activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
