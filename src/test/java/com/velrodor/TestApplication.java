package com.velrodor;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The application the tests start by default (robolectric.properties): the real UPApplication
 * with the process init run at once, as a start after an earlier agreement runs it, so a test
 * may open any screen directly. The agreement itself stays as a fresh install has it.
 * LaunchActivityTest and StartRunner start the plain UPApplication, whose init follows the
 * privacy dialog.
 * <p>
 * Robolectric ends each test with onTerminate. The screens a test left open are then left as a
 * user leaves them (paused, stopped, destroyed), so they stop their requests: an answer that
 * came later would run on the main looper while the next test starts, before Robolectric has
 * its activity thread, and fail there.
 */
public class TestApplication extends UPApplication {
    /** Each screen not yet destroyed, with its last lifecycle step: created, started or resumed. */
    private final Map<Activity, String> open = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                open.put(activity, "created");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                open.put(activity, "started");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                open.put(activity, "resumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                open.put(activity, "started");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                open.put(activity, "created");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                open.remove(activity);
            }
        });
        AppInitUtil.initInApplication(this);
    }

    @Override
    public void onTerminate() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        List<Activity> screens = new ArrayList<>(open.keySet());
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i);
            String step = open.get(activity);
            if (step == null) {
                continue;
            }
            activity.finish();
            if ("resumed".equals(step)) {
                instrumentation.callActivityOnPause(activity);
            }
            if (!"created".equals(step)) {
                instrumentation.callActivityOnStop(activity);
            }
            instrumentation.callActivityOnDestroy(activity);
        }
        super.onTerminate();
    }
}
