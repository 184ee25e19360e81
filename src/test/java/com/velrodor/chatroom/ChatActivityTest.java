package com.velrodor.chatroom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A chat room opened by its link loads its messages from the chat server and shows them. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = exchange.getRequestURI().getPath().endsWith("/getAppMessage")
                    ? "{\"code\":200,\"data\":[{\"messageId\":5,\"messageType\":0,\"content\":{\"text\":\"hello room\"}}]}"
                    : "{\"code\":200}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("velrodor.http.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("velrodor.http.host");
        server.stop(0);
    }

    @Test
    public void roomShowsTheMessageTheServerHandsBack() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN,
                Uri.parse("velrodor://chatroom/detail?chatRoomId=1&sessionId=2&lectureId=L&lastReadMessageId=4&title=T"));
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View list = activity.findViewById(ViewIdResources.mRecyclerView);
        for (int i = 0; i < 100 && !shows(list, "hello room"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        assertTrue(shows(list, "hello room"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
