package com.velrodor.sdk.service.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velrodor.StandInScreens;
import com.velrodor.taf.WupTestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;
import standin.Store;

/**
 * The market config as AppInitService asks for it at the start: UPConfigRequests -> ConfigManager
 * -> the configProxy getOtherInfo TafCall, answered by the stand-in from data/taf_config.tsv, ->
 * the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UPConfigRequestsTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    @Test
    public void rawConfigComesFromTheConfigProxy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WupTestServer.restartCache();
        AtomicReference<UPConfigRawConfigInfo> result = new AtomicReference<>();
        UPConfigRequests.requestConfig(context, "Init_Market_Config", "", (code, errorCode, info) -> {
            if (code == 0) {
                result.set(info);
            }
        });
        StandInScreens.until(() -> result.get() != null);
        assertEquals(Store.get().row("taf_config", "code", "Init_Market_Config").get("content"), result.get().content);
    }
}
