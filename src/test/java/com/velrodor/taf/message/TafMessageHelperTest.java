/*
 * Serves three messages for any user from a loopback WupTestServer: two type-1 alarms sent at 1000
 * and 2000, and one type-2 notice at 1500. The tests check how TafMessageHelper turns these into
 * columns, unread counts and pages. fetchColumns and messages both deliver their results through
 * callbacks. The test thread therefore idles the main looper until those callbacks have filled the
 * lists. The paging test writes messages with saveMessages and does not use the server.
 */
package com.velrodor.taf.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.message.group.MessageColumn;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgReq;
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
import java.util.HashSet;
import java.util.List;

/**
 * The message centre fetches a user's messages from the push-cache servant, groups them into
 * columns and counts what is unread.
 */
@RunWith(RobolectricTestRunner.class)
public class TafMessageHelperTest {
    private WupTestServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new WupTestServer((request, reply) -> {
            HGetUserMsgReq req = request.get("req", new HGetUserMsgReq());
            HStock stock = new HStock((short) 1, "600000", "浦发银行");
            reply.put("", 0);
            reply.put("rsp", new HGetUserMsgRsp(new HUserMsg[]{
                    new HUserMsg(stock, 1, "价格提醒", "涨到 10 元 " + req.sUid, 1000, "股价预警", ""),
                    new HUserMsg(stock, 1, "价格提醒", "跌到 9 元", 2000, "股价预警", ""),
                    new HUserMsg(stock, 2, "公告", "年报", 1500, "公告提醒", "")}));
        });
        context = RuntimeEnvironment.getApplication();
        server.useFor(context);
    }

    @After
    public void tearDown() {
        server.stop(context);
    }

    private List<MessageColumn> fetchColumns(String uid) throws InterruptedException {
        final List<MessageColumn> columns = new ArrayList<>();
        final boolean[] done = {false};
        TafMessageHelper.bindUser(context, uid, "", (success, list) -> {
            assertTrue(success);
            columns.addAll(list);
            done[0] = true;
        });
        // The loop waits for up to 100 rounds of 50 ms, about 5 s. Each round idles the main
        // looper so the callback posted there can run.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no column list arrived", done[0]);
        return columns;
    }

    /**
     * The page is only filled if the callback has run by the time the single idle returns.
     * Otherwise the returned list is empty.
     */
    private List<PushMessage> messages(String uid, int type, long beforeSeqId) {
        List<PushMessage> page = new ArrayList<>();
        TafMessageHelper.requestMessageList(context, uid, "", type, "", beforeSeqId, (success, list) -> page.addAll(list));
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void columnsAndUnreadCountsFollowReads() throws Exception {
        List<MessageColumn> columns = fetchColumns("u1");

        assertEquals(2, columns.size());
        MessageColumn alarm = columns.get(0);
        assertEquals("股价预警", alarm.name);
        assertEquals("跌到 9 元", alarm.msgDigest);
        // Both alarms are unread, which gives 2. The total of 3 adds the type-2 notice in the
        // other column.
        assertEquals(2, alarm.unread);
        assertEquals(3, TafMessageHelper.getUnreadCount(context, "u1", ""));

        // Read up to the older alarm only; fetching again keeps what was read.
        long olderSeqId = messages("u1", alarm.type, 0).get(1).seqId;
        // Index 1 of the page is the alarm sent at 1000. Marking up to its seqId reads only that
        // message, so the count drops from 3 to 2.
        TafMessageHelper.markColumnRead(context, "u1", 0, alarm.type, alarm.subType, olderSeqId);
        assertEquals(2, TafMessageHelper.getUnreadCount(context, "u1", ""));
        fetchColumns("u1");
        assertEquals(2, TafMessageHelper.getUnreadCount(context, "u1", ""));

        TafMessageHelper.markAllRead(context, "u1", "");
        assertEquals(0, TafMessageHelper.getUnreadCount(context, "u1", ""));
        // Unread counts are kept per uid, so a user whose messages were never fetched has none.
        assertEquals(0, TafMessageHelper.getUnreadCount(context, "someone else", ""));
    }

    @Test
    public void pagingListsEveryMessageOfASharedSecond() {
        // 22 alarms: the last three sent in the same second, so the first page of 20 ends among them.
        HUserMsg[] sent = new HUserMsg[22];
        for (int i = 0; i < sent.length; i++) {
            // The send times run 1000, 999, … 981 for i = 0 to 19. For i = 20 and 21 the time
            // stays at 981, so three messages share that second.
            sent[i] = new HUserMsg(new HStock(), 1, "价格提醒", "提醒 " + i, 1000 - Math.min(i, 19), "股价预警", "");
        }
        TafMessageHelper.saveMessages(context, "u2", sent);
        List<PushMessage> listed = new ArrayList<>();
        long before = 0;
        do {
            List<PushMessage> page = messages("u2", 1, before);
            listed.addAll(page);
            // The last seqId of a page is the cursor for the next page. With 22 messages the pages
            // hold 20, then 2, then none, and the empty page sets before to 0 to end the loop.
            before = page.isEmpty() ? 0 : page.get(page.size() - 1).seqId;
        } while (before > 0);

        HashSet<String> digests = new HashSet<>();
        for (PushMessage m : listed) {
            digests.add(m.digest);
        }
        assertEquals(22, listed.size());
        // Checking distinct digests as well as the total catches a message listed twice across the
        // page boundary, which would otherwise hide one that was skipped.
        assertEquals(22, digests.size());
    }
}
