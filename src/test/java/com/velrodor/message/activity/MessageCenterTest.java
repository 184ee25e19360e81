package com.velrodor.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.message.adapter.MessageListAdapter;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.message.TafMessageHelper;
import com.wanlong.gjd.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandIns;
import standin.Store;

/**
 * The message centre of a user who has not signed in (known by the install's GUID), with the
 * push-cache stand-in serving the messages of data/taf_messages.tsv for everyone: the unread badge
 * of the home tab until the messages are read, the columns and a column's messages, and switching
 * a column off in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private Application app;
    /** The columns of the messages for everyone, with their message counts, in file order. */
    private final Map<String, Integer> columns = new LinkedHashMap<>();

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WupTestServer.restartCache();
        // The message store is opened once per process: on this test's application, empty.
        Field store = TafMessageHelper.class.getDeclaredField("dbHelper");
        store.setAccessible(true);
        store.set(null, null);
        app.deleteDatabase("up_taf_push_msg.db");
        // The centre drops a refresh within a second of the last, timed on the clock each test starts again.
        Field lastRefresh = ClickFilter.class.getDeclaredField("lastButtonId");
        lastRefresh.setAccessible(true);
        lastRefresh.set(null, "-1");
        for (Map<String, String> row : Store.get().rows("taf_messages", "uid", "*")) {
            columns.merge(row.get("column"), 1, Integer::sum);
        }
    }

    /** Binds the message centre to the install, as the start does, and waits for the messages. */
    private String bind() throws InterruptedException {
        String uid = TAFCache.getGuid(app);
        final boolean[] bound = {false};
        TafMessageHelper.bindUser(app, uid, "", (success, list) -> bound[0] = success);
        StandInScreens.until(() -> bound[0]);
        return uid;
    }

    @Test
    public void homeBadgeCountsTheUnreadMessagesOnceTheyArriveUntilTheyAreRead() throws Exception {
        // Opened on the 行情 tab, as the clock picks it in trading hours: the count arrives there.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/main"))).setup();
        MainActivity main = screen.get();
        // The push messages for everyone and the circles' unread messages of the HTTP stand-in.
        int unread = columns.values().stream().mapToInt(Integer::intValue).sum();
        for (JsonElement message : Store.get().json("http_my_messages").getAsJsonArray()) {
            unread += message.getAsJsonObject().get("unreadNo").getAsInt();
        }
        int expected = unread;
        StandInScreens.until(() -> main.unReadNum == expected);
        // The home tab, opened after it, shows the count too.
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(0).performClick();
        ShadowLooper.idleMainLooper();
        TextView badge = main.findViewById(R.id.home_message_tips_view);
        assertEquals(String.valueOf(unread), badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Marked all read in the message centre, the badge is gone once the user is back.
        main.findViewById(R.id.home_message_icon_layout).performClick();
        screen.pause();
        MessageMainActivity centre = Robolectric.buildActivity(MessageMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        centre.findViewById(R.id.up_message_all_readed).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.up_base_ui_confirm).performClick();
        centre.finish();
        screen.resume();
        StandInScreens.until(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void routeShowsColumnsAndAColumnOpensItsMessages() throws Exception {
        bind();
        RouterUtil.openMessage(app);
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageMainActivity.class.getName(),
                app.getPackageManager().resolveActivity(route, 0).activityInfo.name);
        MessageMainActivity main = Robolectric.buildActivity(MessageMainActivity.class, route).setup().get();
        StandInScreens.until(() -> main.mAdapter.getDataCount() == columns.size() && main.mSwitchInfoList != null);

        RecyclerView list = main.findViewById(R.id.up_message_recycler_view);
        StandInScreens.layOut(main);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(main.mAdapter.getHeaderCount() + i);
            shown.add(((TextView) row.itemView.findViewById(R.id.up_message_tv_title)).getText().toString());
        }
        assertTrue(shown.containsAll(columns.keySet()));
        String first = shown.get(0);
        list.findViewHolderForAdapterPosition(main.mAdapter.getHeaderCount()).itemView.performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        RecyclerView rows = messages.findViewById(R.id.up_message_list_rv);
        StandInScreens.until(() -> ((MessageListAdapter) rows.getAdapter()).getDataCount() == columns.get(first));
    }

    @Test
    public void aColumnSwitchedOffInTheSettingsLeavesTheUnreadCount() throws Exception {
        String uid = bind();
        int before = TafMessageHelper.getUnreadCount(app, uid, "");
        MessageSettingsActivity settings = Robolectric.buildActivity(MessageSettingsActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.up_message_recycler_view);
        StandInScreens.until(() -> list.getAdapter().getItemCount() >= columns.size());
        StandInScreens.layOut(settings);
        View row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - columns.size()).itemView;
        String name = ((TextView) row.findViewById(R.id.tv)).getText().toString();
        row.findViewById(R.id.switch_view).performClick();

        StandInScreens.until(() -> TafMessageHelper.getUnreadCount(app, uid, "") == before - columns.get(name));
        assertTrue(!((UPSwitchButton) row.findViewById(R.id.switch_view)).isChecked());
    }
}
