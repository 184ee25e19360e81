package com.velrodor.taf.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrodor.taf.TAFDataManager;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.Base.StatEvent;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.wup.WupPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Events tracked through TAFStatistics go through TAFProvider into the statistics store, and the
 * 20th row forces an upload to the appstat servant, merged per event.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {
    private WupTestServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new WupTestServer((request, reply) -> reply.put("", 0));
        context = RuntimeEnvironment.getApplication();
        server.useFor(context);
        // The xua hash is kept for the process, but each test's app has a new store that lacks
        // its xua row, without which nothing is uploaded: the store computes it again.
        Field xuaHash = StatisticsService.class.getDeclaredField("sHash");
        xuaHash.setAccessible(true);
        xuaHash.setInt(null, 0);
        new TAFDataManager(context).saveGuidBytes(new byte[]{1, 2, 3, 4});
    }

    @After
    public void tearDown() {
        server.stop(context);
    }

    /** Waits for the next statistics upload, letting the main looper run meanwhile. */
    private WupPacket nextUpload(long seconds) throws InterruptedException {
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < deadline) {
            WupPacket p = server.requests.poll(100, TimeUnit.MILLISECONDS);
            if (p != null && "reportStatEvents".equals(p.sFuncName)) {
                return p;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void twentiethRowUploadsMergedEvents() throws Exception {
        TAFStatistics stats = new TAFStatistics(context);
        for (int i = 0; i < 19; i++) {
            stats.trackEvent("home", "tab", 2);
        }
        assertNull("19 rows are not enough for an upload", nextUpload(2));

        stats.trackEvent("home", "tab", 2);
        WupPacket upload = nextUpload(30);
        assertNotNull(upload);
        assertEquals("appstat", upload.sServantName);
        StatEventList list = upload.get("req", new StatEventList());
        StatEvent event = list.mapEvents.get("stock").get("home");
        assertEquals(3, event.eType);
        assertEquals("tab", event.vtValues[0].sName);
        assertEquals(40, event.vtValues[0].iValue);
        assertEquals(20, event.vtValues[0].iCount);
    }
}
