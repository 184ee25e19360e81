package com.velrodor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Requests without a user are answered at once with a failure, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class MarketAlarmManagerTest {

    @Test
    public void loadingAndDeletingWithoutUserFailWithoutRequest() {
        Context context = RuntimeEnvironment.getApplication();
        final List<AlarmResult> results = new ArrayList<>();
        MarketAlarmManager.fetchSubscriptions(context, new AlarmSubscription(""), results::add);
        MarketAlarmManager.unsubscribe(context, null, results::add);
        // Delivery is posted to the main looper.
        assertEquals(0, results.size());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, results.size());
        for (AlarmResult result : results) {
            assertEquals(-1, result.status);
            assertFalse(result.isSuccess());
            assertNull(result.getFirstStock());
        }
    }
}
