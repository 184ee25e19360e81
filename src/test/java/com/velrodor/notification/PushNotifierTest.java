package com.velrodor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velrodor.StandInScreens;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.push.TAFPushService;
import com.velrodor.taf.push.internal.service.ServiceManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

import standin.StandIns;
import standin.Store;

/**
 * The app's own push channel: a heartbeat fetches the user's new messages from the push-cache
 * stand-in; in the background the latest becomes a system notification, whose click opens its
 * page and marks it read.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {
    private Application app;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WupTestServer.restartCache();
        // The message store and the push services are made once per process: on this test's app.
        for (Object[] field : new Object[][]{{TafMessageHelper.class, "dbHelper"}, {ServiceManager.class, "services"}}) {
            Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        app.deleteDatabase("up_taf_push_msg.db");
        // The app is in the background: messages go to the system notification and the alert slot.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        PushNotifier.registerCallbacks(app);
    }

    @Test
    public void heartbeatNotifiesTheLatestMessageAndItsClickOpensItsPage() throws Exception {
        Map<String, String> latest = Store.get().rows("taf_messages", "uid", "*").stream()
                .max(Comparator.comparing(row -> row.get("time"))).get();
        String uid = TAFCache.getGuid(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The start binds the install; the messages it fetched are forgotten here, so that the
        // heartbeat finds them new.
        TafMessageHelper.bindUser(app, uid, "");
        StandInScreens.until(() -> TafMessageHelper.getUnreadCount(app, uid, "") > 0);
        setUp();
        nm.cancelAll();

        // Half an hour on, the heartbeat reaches the message side of the channel.
        TAFPushService.startPushService(app, new Intent("com.velrodor.taf.push.android.ACTION_HEARTBEAT"));
        Intent heartbeat;
        do {
            heartbeat = shadowOf(app).getNextStartedService();
        } while (!"com.velrodor.taf.push.android.ACTION_HEARTBEAT".equals(heartbeat.getAction()));
        Robolectric.buildService(TAFPushService.class, heartbeat).create().startCommand(0, 1);
        StandInScreens.until(() -> shadowOf(nm).size() == 1);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(latest.get("text"), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        int unread = Store.get().rows("taf_messages", "uid", "*").size();
        StandInScreens.until(() -> TafMessageHelper.getUnreadCount(app, uid, "") == unread);

        ShadowPendingIntent click = shadowOf(notification.contentIntent);
        Robolectric.buildIntentService(NotificationClickService.class, click.getSavedIntent()).create().handleIntent();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull("the click opens the message's page", page);
        assertEquals(MarketStockActivity.class.getName(), app.getPackageManager().resolveActivity(page, 0).activityInfo.name);
        StandInScreens.until(() -> TafMessageHelper.getUnreadCount(app, uid, "") == unread - 1);
    }
}
