/*
 * Robolectric test that the activity centre's refresh layout enters Refreshing while the screen
 * opens and is back at None once the main looper has run. Every state the layout passes through is
 * recorded by a listener. The HTTP host property points at a closed local port so network calls
 * fail fast, and it is cleared in finally so later tests in the same JVM do not inherit it.
 */
package com.velrodor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.user.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity centre refreshes as it opens: UPRefreshLayout's autoRefresh pulls the header out,
 * hands onRefresh to the screen, and the screen's finishRefresh lets the layout go back.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {

    @Test
    public void openingRefreshesAndTheRefreshEnds() {
        // The banner requests fail at once; the refresh does not wait for them.
        System.setProperty("velrodor.http.host", "http://127.0.0.1:1");
        try {
            ActivityController<ActivitiesActivity> controller = Robolectric.buildActivity(ActivitiesActivity.class).create();
            // The layout comes from the created activity; only onCreate has run at this point.
            UPRefreshLayout layout = controller.get().findViewById(ViewIds.mRefreshLayout);
            final List<RefreshState> states = new ArrayList<>();
            // The listener is set before start/resume, so states entered from those steps on are
            // recorded in order.
            layout.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                    states.add(newState);
                }
            });
            controller.start().resume().visible();
            // Robolectric's paused main looper runs posted and delayed tasks only as its clock
            // advances; three seconds covers the refresh and its return.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            // The recorded list is the failure message, so a missing Refreshing shows which states
            // did occur.
            assertTrue(states.toString(), states.contains(RefreshState.Refreshing));
            // A refresh that started but never finished would fail here, not above.
            assertEquals(RefreshState.None, layout.getState());
        } finally {
            System.clearProperty("velrodor.http.host");
        }
    }
}
