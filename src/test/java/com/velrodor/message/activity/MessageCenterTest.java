package com.velrodor.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.message.adapter.MessageListAdapter;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgRsp;
import com.velrodor.taf.protocol.HQExtend.HStock;
import com.velrodor.taf.protocol.HQExtend.HUserMsg;
import com.wanlong.gjd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * velrodor://message/main shows the user's message columns from the push server; a column opens
 * MessageListActivity with its messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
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
        // The message store is opened once per process: on this test's application.
        Field store = TafMessageHelper.class.getDeclaredField("dbHelper");
        store.setAccessible(true);
        store.set(null, null);
        // The chat-room list (HTTP) fails at once: the columns are still requested after it.
        System.setProperty("velrodor.http.host", "http://127.0.0.1:1");
    }

    @After
    public void tearDown() {
        System.clearProperty("velrodor.http.host");
        server.stop(app);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void routeShowsColumnsAndAColumnOpensItsMessages() throws Exception {
        // As at the start (MainActivity), the message centre is bound to the user first.
        final boolean[] bound = {false};
        AccountProfile profile = UserApi.getUserConfig(app);
        TafMessageHelper.bindUser(app, profile == null ? TAFCache.getGuid(app) : profile.province, "",
                (success, list) -> bound[0] = true);
        waitFor(() -> bound[0]);

        RouterUtil.openMessage(app);
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageMainActivity.class.getName(),
                app.getPackageManager().resolveActivity(route, 0).activityInfo.name);
        MessageMainActivity main = Robolectric.buildActivity(MessageMainActivity.class, route).setup().get();
        waitFor(() -> main.mAdapter.getDataCount() == 1 && main.mSwitchInfoList != null);

        RecyclerView columns = main.findViewById(R.id.up_message_recycler_view);
        columns.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        columns.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder row = columns.findViewHolderForAdapterPosition(main.mAdapter.getHeaderCount());
        assertEquals("股价预警", ((TextView) row.itemView.findViewById(R.id.up_message_tv_title)).getText().toString());
        row.itemView.performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        RecyclerView messages = list.findViewById(R.id.up_message_list_rv);
        waitFor(() -> ((MessageListAdapter) messages.getAdapter()).getDataCount() == 2);
    }
}
