/*
 * Calls MarketAlarmManager's static methods and checks the AlarmResult each one delivers to its
 * callback. Calls without a user finish with status -1, but only after the main looper is idled.
 * The subscribe test points the context at a WupTestServer that answers every call with 7. It
 * inspects the captured WupPacket, then polls the main looper until the callback has run.
 */
package com.velrodor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.HQSys.HSubAlarmExReq;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;
import com.velrodor.taf.wup.WupPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A saved alarm goes to the price-alarm servant; requests without a user are answered at once
 * with a failure, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketAlarmManagerTest {

    @Test
    public void loadingAndDeletingWithoutUserFailWithoutRequest() {
        Context context = RuntimeEnvironment.getApplication();
        // The callbacks append here. Under Robolectric the main looper runs on the test thread, so
        // a plain list is read without races.
        final List<AlarmResult> results = new ArrayList<>();
        // An empty uid here and a null subscription below both take the no-user path.
        MarketAlarmManager.fetchSubscriptions(context, new AlarmSubscription(""), results::add);
        MarketAlarmManager.unsubscribe(context, null, results::add);
        // Delivery is posted to the main looper.
        assertEquals(0, results.size());
        // Runs the posted deliveries. Without it the count stays at 0.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, results.size());
        for (AlarmResult result : results) {
            assertEquals(-1, result.status);
            assertFalse(result.isSuccess());
            assertNull(result.getFirstStock());
        }
    }

    @Test
    public void subscribeSendsAlarmToServantAndDeliversItsRet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Every request gets 7 under the empty key, and the manager reports that value as the
        // result status.
        WupTestServer server = new WupTestServer((request, reply) -> reply.put("", 7));
        server.useFor(context);
        try {
            AlarmSubscription sub = new AlarmSubscription("u1", 1, "600000");
            HSubAlarmValue value = new HSubAlarmValue();
            value.dValue = 12.5;
            sub.putValue(1, value);
            final List<AlarmResult> results = new ArrayList<>();
            MarketAlarmManager.subscribe(context, sub, results::add);

            // Waits up to ten seconds on the server's queue. A null means no request was sent, and
            // the next line then throws.
            WupPacket request = server.requests.poll(10, TimeUnit.SECONDS);
            assertEquals("hq_pricealarm", request.sServantName);
            assertEquals("subAlarmEx", request.sFuncName);
            // The request body is decoded from the packet's req entry into an HSubAlarmExReq.
            HSubAlarmExReq req = request.get("req", new HSubAlarmExReq());
            assertEquals("u1", req.sUid);
            assertEquals("600000", req.sCode);
            assertEquals(12.5, req.mParam.get(1).dValue, 0);
            // The reply is delivered asynchronously and posted to the main looper. The loop sleeps
            // and idles up to 100 times of 50 ms, about five seconds.
            for (int i = 0; i < 100 && results.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The 7 comes through as the status, and isSuccess is false for it.
            assertEquals(7, results.get(0).status);
            assertFalse(results.get(0).isSuccess());
        } finally {
            // Stopping in finally detaches the server from the context even when an assertion
            // fails.
            server.stop(context);
        }
    }
}
