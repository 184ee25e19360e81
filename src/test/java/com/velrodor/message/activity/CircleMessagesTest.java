package com.velrodor.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.velrodor.StandInScreens;
import com.velrodor.article.LhApiClient;
import com.velrodor.drawables.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

/** The message centre lists the circles' messages from the stand-in; marking all read clears their unread count there. */
@RunWith(RobolectricTestRunner.class)
public class CircleMessagesTest {

    @Test
    public void markingAllReadClearsTheCircleUnreadCount() throws Exception {
        StandIns.startAll();
        MessageMainActivity messages = Robolectric.buildActivity(MessageMainActivity.class).setup().visible().get();
        assertNotNull(StandInScreens.await(messages, "今日盘前要点已更新"));
        messages.findViewById(ResourceIds.up_message_all_readed).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.velrodor.res.ResourceIds.up_base_ui_confirm).performClick();

        AtomicReference<Integer> unread = new AtomicReference<>();
        for (int i = 0; i < 50 && (unread.get() == null || unread.get() != 0); i++) {
            unread.set(null);
            LhApiClient.getUnreadMsgCount(unread::set);
            StandInScreens.until(() -> unread.get() != null);
        }
        assertEquals(Integer.valueOf(0), unread.get());
        // The page drops a reload within a second of the last one, process-wide: leave after it passes.
        messages.finish();
        Thread.sleep(1000);
    }
}
