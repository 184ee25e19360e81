package com.velrodor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgRsp;
import com.velrodor.taf.protocol.HQExtend.HStock;
import com.velrodor.taf.protocol.HQExtend.HUserMsg;
import com.velrodor.taf.push.data.PushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Messages the push channel fetches for the user reach the notifier; ones seen before do not. */
@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {
    private WupTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new WupTestServer((request, reply) -> {
            HStock stock = new HStock((short) 1, "600000", "浦发银行");
            reply.put("", 0);
            reply.put("rsp", new HGetUserMsgRsp(new HUserMsg[]{
                    new HUserMsg(stock, 1, "价格提醒", "涨到 10 元", 1000, "股价预警", ""),
                    new HUserMsg(stock, 1, "价格提醒", "跌到 9 元", 2000, "股价预警", "")}));
        });
        app = RuntimeEnvironment.getApplication();
        server.useFor(app);
        // The app is in the background: messages go to the system notification and the alert slot.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        PushNotifier.registerCallbacks(app);
    }

    @After
    public void tearDown() {
        server.stop(app);
    }

    private void fetch() throws InterruptedException {
        final boolean[] done = {false};
        TafMessageHelper.bindUser(app, "p1", "", (success, list) -> done[0] = true);
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no column list arrived", done[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void latestNewMessageIsNotifiedOnce() throws Exception {
        fetch();
        PushMessage saved = PushNotifier.loadOnlyAlertMsg(app);
        assertEquals("跌到 9 元", saved.digest);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());

        PushNotifier.clearOnlyAlertMsg(app);
        fetch();
        assertNull(PushNotifier.loadOnlyAlertMsg(app));
        assertEquals(1, shadowOf(nm).size());
    }
}
