/*
 * Drives ChatActivity for room 2 from end to end. It waits for a seeded message, then sends text
 * through the input and send button, and a picture and a voice note through preSendImageMsg and
 * preSendVoiceMsg. It reads the room back over LhApiClient.getChatMessages and checks order,
 * message types and that the uploaded URLs answer. Finally it checks the last two list rows and
 * that no sending indicator stays shown. The helpers walk the view tree, copy fixture files and
 * open URLs.
 */
package com.velrodor.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.StandInScreens;
import com.velrodor.article.LhApiClient;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.lh.sdk.entity.chartroom.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;
import standin.Store;

/** A signed-in user opens a chat room by its link, reads it, and sends text, a picture and a voice note that the room keeps. */
@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest {

    @Test
    public void roomShowsItsMessagesAndKeepsWhatTheUserSends() throws Exception {
        StandIns.startAll();
        StandInScreens.signIn(RuntimeEnvironment.getApplication());
        // The activity takes the room id from the link's chatRoomId query parameter.
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://chatroom/detail?chatRoomId=2"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
        // Waiting for this text makes sure the history is on screen before anything is sent.
        assertNotNull(StandInScreens.await(chat, "竞价情绪偏强，关注半导体。"));

        EditText input = chat.findViewById(ViewIdResources.mMessageEd);
        input.setText("收到，谢谢老师");
        chat.findViewById(ViewIdResources.mSendBtn).performClick();
        // The sends get temp copies of the stored fixture files.
        File picture = copy("icon-red.png");
        File voice = copy("voice.wav");
        chat.preSendImageMsg(picture.getPath());
        chat.preSendVoiceMsg(voice.getPath(), 1);

        List<ChatMessage> messages = null;
        // Refetches the first page, at most 50 times, until the source fields of its first three
        // messages sum to 0. The text, sent first, then sits at index 2, and index 3 holds an
        // older message with source 1.
        for (int i = 0; i < 50 && (messages == null || messages.get(0).source + messages.get(1).source + messages.get(2).source != 0); i++) {
            AtomicReference<UPBaseRsp<List<ChatMessage>>> page = new AtomicReference<>();
            // Requests room 2 with 12 and 0 as the paging arguments. The callback fills the
            // reference, and until waits for it to be set.
            LhApiClient.getChatMessages(2, 12, 0, null, page::set);
            StandInScreens.until(() -> page.get() != null);
            messages = page.get().getData();
        }
        assertEquals("收到，谢谢老师", messages.get(2).content.text);
        assertEquals(1, messages.get(3).source);
        // The picture and the voice note may land at index 0 or 1 in either order, so each is
        // picked by messageType: 3 for a picture, 1 for voice.
        ChatMessage image = messages.get(messages.get(0).messageType == 3 ? 0 : 1);
        ChatMessage voiceNote = messages.get(messages.get(0).messageType == 1 ? 0 : 1);
        assertEquals(3, image.messageType);
        assertEquals(1, voiceNote.messageType);
        // Each stored URL must answer 200 and yield at least one byte.
        assertTrue(served(image.content.pictureList));
        assertTrue(served(voiceNote.content.fileUrl));

        // On screen the picture and the voice note each keep their own row, and none is left sending.
        RecyclerView.Adapter<?> rows = ((RecyclerView) chat.findViewById(ViewIdResources.mRecyclerView)).getAdapter();
        // The last two adapter rows are taken as the picture and the voice note, which must use
        // different view types.
        int last = rows.getItemCount() - 1;
        assertNotEquals(rows.getItemViewType(last - 1), rows.getItemViewType(last));
        // Lays out the activity on each round until no pb_sending view is shown, then checks the
        // decor view once more.
        StandInScreens.until(chat, () -> !sending(StandInScreens.layOut(chat)));
        assertFalse(sending(chat.getWindow().getDecorView()));
    }

    /**
     * Depth-first search for a pb_sending view that is shown, anywhere under view.
     */
    private static boolean sending(View view) {
        if (view.getId() == ViewIdResources.pb_sending && view.isShown()) {
            return true;
        }
        // For a non-group the loop condition is false at once, so leaves need no separate branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (sending(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static File copy(String name) throws Exception {
        // The fixture name becomes the temp-file suffix, which keeps its extension.
        File file = File.createTempFile("chat", name);
        // REPLACE_EXISTING is needed because createTempFile has already created the empty target.
        Files.copy(Store.get().file(name).toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    private static boolean served(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Reading one byte confirms that the body is not empty.
        return connection.getResponseCode() == 200 && connection.getInputStream().read() >= 0;
    }
}
