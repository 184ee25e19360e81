/*
 * Exercises DelayTaskUtil's tagged and untagged delayed posts on the Robolectric main looper,
 * advancing its clock by exact durations. A second post under the same tag replaces the first.
 * Cancelling by runnable or by tag stops a pending task from ever running.
 */
package com.velrodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Debounced refreshes: a tag keeps only its latest task, and cancelling by tag or runnable stops it. */
@RunWith(RobolectricTestRunner.class)
public class DelayTaskUtilTest {

    @After
    public void tearDown() {
        // DelayTaskUtil is called statically, so pending tasks are cancelled after each test to
        // keep them out of the next one.
        DelayTaskUtil.cancelAll();
    }

    @Test
    public void sameTagKeepsOnlyTheLatestTask() {
        List<String> runs = new ArrayList<>();
        DelayTaskUtil.postDelayed("notify", () -> runs.add("first"), 1500);
        // The same tag replaces the first task instead of queueing a second one.
        DelayTaskUtil.postDelayed("notify", () -> runs.add("second"), 1500);
        // At 1499 ms nothing is due yet, and one more millisecond reaches the 1500 ms delay
        // exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertEquals(0, runs.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.size());
        assertEquals("second", runs.get(0));
    }

    @Test
    public void cancelledTasksNeverRun() {
        List<String> runs = new ArrayList<>();
        Runnable timer = () -> runs.add("timer");
        DelayTaskUtil.postDelayed(timer, 60_000);
        // The delay-first form hands the tag back to the callback, which would add "blk" if it
        // ran.
        DelayTaskUtil.postDelayed(5000, "blk", tag -> runs.add(tag));
        DelayTaskUtil.cancel(timer);
        DelayTaskUtil.cancel("blk");
        // Two minutes passes both delays (60 s and 5 s), so any task still pending would have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(0, runs.size());
    }
}
