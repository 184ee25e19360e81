/*
 * Loads position 219 through the real loader, waits for a success callback, and checks the
 * returned UPADInfo field by field against the store's rows for that position.
 */
package com.velrodor.sdk.service.ad;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velrodor.StandInScreens;
import com.velrodor.taf.WupTestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;
import standin.Store;

/**
 * An ad slot as the watchlist page loads it: AdLoader.loadAd -> AdManager -> the cm_ads material
 * TafCall, answered by the stand-in from data/taf_ads.tsv with pictures on the HTTP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    @Test
    public void materialsOfTheRequestedPositionReachTheCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WupTestServer.restartCache();
        List<Map<String, String>> rows = Store.get().rows("taf_ads", "position", "219");
        AtomicReference<UPADInfo> loaded = new AtomicReference<>();
        // Only code 0 stores the info, so a failed load leaves the reference empty and the wait
        // below never sees it set.
        AdLoader.loadAd(context, "219", "user_a", (code, info) -> {
            if (code == 0) {
                loaded.set(info);
            }
        });
        StandInScreens.until(() -> loaded.get() != null);
        assertEquals("219", loaded.get().position);
        // Each store row for the position must come back as one material, and the first material
        // must match the first row.
        assertEquals(rows.size(), loaded.get().materials.size());
        assertEquals(rows.get(0).get("id"), loaded.get().materials.get(0).materialId);
        assertEquals(StandIns.httpBase() + "/files/" + rows.get(0).get("picture"), loaded.get().materials.get(0).imageUrl);
        // The material's url comes from the row's app_link column, not from a web link.
        assertEquals(rows.get(0).get("app_link"), loaded.get().materials.get(0).url);
    }
}
