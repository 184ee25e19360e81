/*
 * Base application that publishes itself as a static singleton, starts the ORM layer on create and
 * releases it on terminate, and follows every activity's lifecycle. Created activities are pushed
 * onto ActivityStack and destroyed ones are removed, which is the stack getTopActivity reads. A
 * count of started activities shows when the app goes to the background, and coming back after 30
 * seconds or more reports an app-start statistic. Subclasses implement onResumed, which receives
 * every resumed activity.
 */
package com.velrodor.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.common.util.ActivityStack;
import com.velrodor.common.util.Logger;
import com.velrodor.orm.OrmManager;

import java.lang.ref.WeakReference;

/**
 * App Context。
 *
 */
public abstract class AppContextHolder extends Application {

    /**
     * Elapsed-realtime milliseconds of the last time the started count fell to 0 or of the last
     * reported start. It is 0 until then, so the first start reports once the device has been up
     * 30 s.
     */
    private long lastStopTime = 0;

    private int startedActivityCount = 0;

    public static AppContextHolder instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before OrmManager.init, so getInstance() already returns this app from that
        // call on; it is null before onCreate.
        instance = this;
        OrmManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

                Log.v("", activity.getClass().getSimpleName() + "--->onActivityCreated");
                ActivityStack.getInstance().push(activity);
                WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Report an app start when returning after at least 30 seconds in the background
                if (startedActivityCount == 0 && SystemClock.elapsedRealtime() - lastStopTime >= 30 * 1000) {
                    // Example: a stop at 100000 ms and a start at 125000 give 25000 and no report.
                    // A start at 140000 gives 40000, reports, and resets lastStopTime to 140000.
                    lastStopTime = SystemClock.elapsedRealtime();
                    StatisticsReporter.reportSimple("lh_app_qd", 111, -1);
                    Logger.verbose("UPApp", "The interval exceeds 30 seconds! " + activity.getClass().getSimpleName());
                }
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                onResumed(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Each stop undoes one start, so the count reaches 0 only when no activity of the
                // app remains started.
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    lastStopTime = SystemClock.elapsedRealtime();
                    Logger.verbose("UPApp", "mActivityCount==0!!!");
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityStack.getInstance().remove(activity);
                Log.v("", activity.getClass().getSimpleName() + "--->onActivityDestroyed");
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        OrmManager.release();
    }

    protected abstract void onResumed(@NonNull Activity activity);

    public static Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static AppContextHolder getContext() {
        return instance;
    }
}
