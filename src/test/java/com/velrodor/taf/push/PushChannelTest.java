package com.velrodor.taf.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velrodor.LaunchActivity;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.push.third.TAFOppoPushActivity;
import com.velrodor.taf.push.third.ThirdTokenReporter;
import com.velrodor.taf.wup.WupPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * A vendor push token goes through the app's push service to the push-channel servant, once the
 * channel has registered the install; a clicked vendor notification opens the app at its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushChannelTest {

    @Test
    public void vendorTokenIsReportedToThePushServant() throws Exception {
        WupTestServer server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            reply.put("rsp", new byte[]{1});
        });
        Application app = RuntimeEnvironment.getApplication();
        server.useFor(app);
        try {
            ThirdTokenReporter.reportTokenWithExtend(app, 4, "5.0", "xm-token");
            Intent started;
            do {
                started = shadowOf(app).getNextStartedService();
            } while (started != null && !"com.velrodor.taf.push.android.ACTION_REPORT_THIRD_PUSH_TOKEN".equals(started.getAction()));
            assertNotNull("the token starts the push service", started);
            Robolectric.buildService(TAFPushService.class, started).create().startCommand(0, 1);

            WupPacket report = null;
            long deadline = System.currentTimeMillis() + 10000;
            while (report == null && System.currentTimeMillis() < deadline) {
                WupPacket p = server.requests.poll(100, TimeUnit.MILLISECONDS);
                if (p != null && "reportToken".equals(p.sFuncName)) {
                    report = p;
                }
            }
            assertNotNull("no token report reached the server", report);
            assertEquals("pushchantoken", report.sServantName);
            ReportTokenReq req = report.get("req", new ReportTokenReq());
            assertEquals(4, req.eCType);
            assertEquals("xm-token", req.sToken);
            assertEquals("5.0", req.sSDKVer);
        } finally {
            server.stop(app);
        }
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
