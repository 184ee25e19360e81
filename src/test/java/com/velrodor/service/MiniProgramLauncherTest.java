/*
 * Checks that a broadcast carrying a link under "extraData" makes the running app open that link.
 * MainActivity is built first, and the test waits until a receiver for the action is registered,
 * because registration happens on a background thread. Started activities are then cleared so that
 * only the broadcast's effect is read. Finally the main looper is idled and the started intent's
 * data must equal the link.
 */
package com.velrodor.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A WeChat mini program that hands the app a link: the running app opens it. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramLauncherTest {
    /**
     * The action string must match the registered receiver's intent filter exactly, or the wait
     * below never ends.
     */
    private static final String ACTION = "com.velrodor.sdk.open.ACTION_LAUNCH_FROM_MINI_PROGRAM";

    @Test
    public void linkFromMiniProgramOpensInTheRunningApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The app's start registers the launcher on its background init thread.
        StandInScreens.until(() -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.intentFilter.hasAction(ACTION)));
        // Clearing drops any activity MainActivity started during setup, so the next
        // getNextStartedActivity is the one the link opened.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(ACTION).setPackage(app.getPackageName()).putExtra("extraData", "velrodor://home/capital"));
        // The receiver runs on the main looper, so idling it delivers the broadcast before the
        // assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("velrodor://home/capital", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
