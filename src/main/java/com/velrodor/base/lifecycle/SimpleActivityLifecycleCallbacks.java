package com.velrodor.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks that ignore every event; subclasses override the ones they need.
 */
public abstract class SimpleActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // not needed by default
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // not needed by default
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // not needed by default
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // not needed by default
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // not needed by default
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // not needed by default
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // not needed by default
    }
}
