package com.velrodor.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.velrodor.StandInScreens;
import com.velrodor.article.LhApiClient;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.chatroom.util.HighlightTextHelper;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomDetail;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomEvaluation;
import com.velrodor.lh.sdk.entity.chartroom.SearchRecord;
import com.velrodor.live.LiveTrainingActivity;
import com.wanlong.gjd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

/** The chat-room jobs around a conversation, served by the stand-in: the lists, settings, rating and search. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobsTest {

    @Before
    public void setUp() throws Exception {
        // Servers go up before the sign-in so the session is in place before any test builds a
        // screen.
        StandIns.startAll();
        StandInScreens.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chatTabListsFollowedAndAllRooms() throws Exception {
        // The deep link's tab=0 query picks the tab whose content must show both the followed room
        // and the full room list.
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://gjd/training?tab=0"));
        LiveTrainingActivity training = Robolectric.buildActivity(LiveTrainingActivity.class, intent).setup().visible().get();
        assertNotNull("followed room", StandInScreens.await(training, "价值投资交流室"));
        assertNotNull("room list", StandInScreens.await(training, "短线情绪交流室"));
    }

    @Test
    public void settingsKeepTopAndMute() throws Exception {
        // The room id travels as a long extra; room 1 is the same room whose detail is fetched
        // back below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSettingActivity.class).putExtra("chatRoomId", 1L);
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, intent).setup().visible().get();
        // The lecturer's intro shows once its row is tapped.
        settings.findViewById(R.id.mLSJSLayout).performClick();
        assertNotNull("lecturer", StandInScreens.await(settings, "十年证券研究经验"));
        ((UPSwitchButton) settings.findViewById(R.id.mZdSwitchButton)).setChecked(true);
        ((UPSwitchButton) settings.findViewById(R.id.mMdrSwitchButton)).setChecked(true);
        // The switches save to the server on their own schedule, so the detail is fetched again,
        // up to 50 times, until isTop + isNotDistrub reaches 2, meaning both flags read 1. For
        // example, if only the top flag has been saved, the sum is 1 and another round runs.
        // detail starts null, so at least one fetch always happens.
        ChatRoomDetail detail = null;
        for (int i = 0; i < 50 && (detail == null || detail.isTop + detail.isNotDistrub < 2); i++) {
            // A fresh reference each round makes until wait for this round's reply rather than
            // seeing the previous one.
            AtomicReference<UPBaseRsp<ChatRoomDetail>> reply = new AtomicReference<>();
            LhApiClient.getChatRoomDetail(1, reply::set);
            StandInScreens.until(() -> reply.get() != null);
            detail = reply.get().getData();
        }
        assertEquals(1, detail.isTop);
        assertEquals(1, detail.isNotDistrub);
    }

    @Test
    public void ratingIsKept() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRateActivity.class).putExtra("chatRoomId", 2L);
        ChatRateActivity rate = Robolectric.buildActivity(ChatRateActivity.class, intent).setup().visible().get();
        // Waiting for the page title makes sure the screen is laid out before its box is filled.
        StandInScreens.awaitTexts(rate, "评价聊天室");
        ((EditText) rate.findViewById(R.id.mEditText)).setText("讲得清楚");
        StandInScreens.click(rate, "提交");
        // The screen finishes itself once the submit is answered, so the rating is stored before
        // it is read back.
        StandInScreens.until(rate::isFinishing);
        AtomicReference<UPBaseRsp<ChatRoomEvaluation>> reply = new AtomicReference<>();
        LhApiClient.getChatRoomEvaluation(2L, reply::set);
        StandInScreens.until(() -> reply.get() != null);
        // The test touches no score, so 5 is what the screen submits when left as it opened.
        assertEquals(Integer.valueOf(5), reply.get().getData().score);
        assertEquals("讲得清楚", reply.get().getData().evaluationContent.get(0).content);
        // opened again, the screen loads the kept rating into its box
        StandInScreens.awaitTexts(Robolectric.buildActivity(ChatRateActivity.class, intent).setup().visible().get(), "讲得清楚");
    }

    @Test
    public void searchFindsRoomsAndMessages() throws Exception {
        ChatRoomSearchActivity search = Robolectric.buildActivity(ChatRoomSearchActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.mEditText)).setText("白酒");
        // The click starts the search with the text just typed into the box.
        search.findViewById(R.id.mSearchTv).performClick();
        // The matched message's room, under the title of the messages found.
        StandInScreens.awaitTexts(search, "聊天记录", "价值投资交流室");
    }

    @Test
    public void messageWithoutTheSearchTextShowsItselfInARecycledRow() {
        // The row first holds older text, as a recycled list row would, so the assertion shows
        // that the old text is replaced.
        TextView row = new TextView(RuntimeEnvironment.getApplication());
        row.setText("上一条消息");
        // A 600x60 layout gives the row a real size, as it would have inside a list.
        row.layout(0, 0, 600, 60);
        // The keyword is absent from the message, so the helper must still set the message's own
        // plain text.
        HighlightTextHelper.setHighlightedText(row, "今天聊聊新能源", "白酒", Color.RED, true, false);
        assertEquals("今天聊聊新能源", row.getText().toString());
    }

    @Test
    public void roomRepliesKeepMessageIdsBeyondInt() {
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so only a long field can return it
        // unchanged.
        UPBaseRsp<ChatRoomDetail> detail = JsonUtils.parseTypedRsp("{\"code\":200,\"data\":{\"recentMsgId\":3000000000}}",
                new TypeToken<UPBaseRsp<ChatRoomDetail>>() {
                }.getType());
        assertEquals(3000000000L, detail.getData().recentMsgId);
        // The same check covers the search reply's nested ids: a room's recentMsgId and a message
        // record's messageId, one past it.
        UPBaseRsp<SearchRecord> search = JsonUtils.parseTypedRsp("{\"code\":200,\"data\":{\"chatRoom\":[{\"recentMsgId\":3000000000}],"
                + "\"chatRecord\":[{\"relationRecord\":[{\"messageId\":3000000001}]}]}}", new TypeToken<UPBaseRsp<SearchRecord>>() {
                }.getType());
        assertEquals(3000000000L, search.getData().chatRoom.get(0).recentMsgId);
        assertEquals(3000000001L, search.getData().chatRecord.get(0).relationRecord.get(0).messageId);
    }
}
