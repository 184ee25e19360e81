package com.velrodor.taf.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velrodor.LaunchActivity;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.push.internal.service.ServiceManager;
import com.velrodor.taf.push.third.TAFOppoPushActivity;
import com.velrodor.taf.push.third.ThirdTokenReporter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.StandIns;

/**
 * A vendor push token goes through the app's push service to the push-channel servant, once the
 * channel has registered the install; a clicked vendor notification opens the app at its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushChannelTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    @Test
    public void vendorTokenIsReportedToThePushServant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WupTestServer.restartCache();
        // The push services are made once per process: on this test's application.
        Field services = ServiceManager.class.getDeclaredField("services");
        services.setAccessible(true);
        services.set(null, null);

        ThirdTokenReporter.reportTokenWithExtend(app, 4, "5.0", "xm-token");
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !"com.velrodor.taf.push.android.ACTION_REPORT_THIRD_PUSH_TOKEN".equals(started.getAction()));
        assertNotNull("the token starts the push service", started);
        Robolectric.buildService(TAFPushService.class, started).create().startCommand(0, 1);

        // The vendor side of the channel keeps the token as reported once the servant took it.
        Object vendor = ((Object[]) services.get(null))[3];
        Field reported = vendor.getClass().getDeclaredField("reported");
        reported.setAccessible(true);
        for (int i = 0; i < 200 && !reported.getBoolean(vendor); i++) {
            Thread.sleep(50);
        }
        assertTrue("the push servant took the token", reported.getBoolean(vendor));
    }

    @Test
    public void clickedVendorNotificationOpensTheAppAtItsPage() {
        Intent click = new Intent().putExtra("tafmessage", "{\"msgId\":7,\"type\":1,\"url\":\"https://h5.example/news/7\"}");
        TAFOppoPushActivity activity = Robolectric.buildActivity(TAFOppoPushActivity.class, click).setup().get();

        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the click opens the app", launch);
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("https://h5.example/news/7", launch.getData().getQueryParameter("url"));
        assertTrue(activity.isFinishing());
    }
}
