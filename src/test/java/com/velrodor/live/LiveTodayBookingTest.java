/*
 * Opens today's lives through a deep link as a signed-in user and taps the booking control. It
 * then fetches the list from the server again and again, for at most 50 rounds, until live 3003
 * reports subscribeState 1.
 */
package com.velrodor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velrodor.StandInScreens;
import com.velrodor.article.LhApiClient;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

/** Today's lives list from the stand-in; a signed-in user books a coming live and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class LiveTodayBookingTest {

    @Test
    public void bookingAComingLiveIsKept() throws Exception {
        StandIns.startAll();
        StandInScreens.signIn(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://livetoday/list"));
        LiveTodayListActivity lives = Robolectric.buildActivity(LiveTodayListActivity.class, intent).setup().visible().get();
        View row = StandInScreens.await(lives, "收盘后的价值复盘").getRootView();
        row.findViewById(R.id.mLiveVideoTv).performClick();

        // Starts at 0, so the loop runs at least once; only a fetched value of 1 ends it early.
        int state = 0;
        for (int i = 0; i < 50 && state != 1; i++) {
            AtomicReference<UPBaseRsp<List<LiveToday>>> today = new AtomicReference<>();
            // Each round asks for page 1 with 10 rows. The callback stores the reply, and until
            // blocks until it has arrived.
            LhApiClient.getTodayLives(1, 10, today::set);
            StandInScreens.until(() -> today.get() != null);
            for (LiveToday live : today.get().getRows()) {
                // If 3003 is missing from the page, state keeps its last value.
                if (live.id == 3003) {
                    state = live.subscribeState;
                }
            }
        }
        assertEquals(1, state);
    }
}
