package com.velrodor.sdk.user.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.store.OptionalDataStore;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.PStock.GGLRsp;
import com.velrodor.taf.protocol.PStock.MyStock;
import com.velrodor.taf.protocol.PStock.MyStockGroup;
import com.velrodor.taf.protocol.PStock.UPSReq;
import com.velrodor.taf.protocol.PStock.UPSRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Watchlist edits through OptionalDataApi: each lands in the local store as a pending change and
 * is sent to the pstockETag updateMyStock call, which clears the pending mark.
 */
@RunWith(RobolectricTestRunner.class)
public class UPOptionalDataHelperTest {

    @Test
    public void addRemoveAndNewGroupReachTheStoreAndTheSync() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BlockingQueue<UPSReq> updates = new LinkedBlockingQueue<>();
        AtomicInteger version = new AtomicInteger();
        WupTestServer server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            if ("getGroupLimit".equals(request.sFuncName)) {
                GGLRsp limit = new GGLRsp();
                limit.iNum = 100;
                reply.put("rsp", limit);
            } else if ("updateMyStock".equals(request.sFuncName)) {
                updates.add(request.get("req", new UPSReq()));
                UPSRsp rsp = new UPSRsp();
                rsp.version = "v" + version.incrementAndGet();
                reply.put("rsp", rsp);
            }
        });
        server.useFor(context);
        try {
            OptionalDataApi.addOptionalData(context, null, "user_a");

            AtomicInteger added = new AtomicInteger(1);
            OptionalDataApi.queryOptionalData(context, 1, "600000", "浦发银行", added::set);
            nextStock(updates, "600000", 1);
            awaitEquals(0, added);
            assertTrue(OptionalDataApi.hasOptionalData(context, 1, "600000"));

            AtomicInteger removed = new AtomicInteger(1);
            OptionalDataApi.queryOptionalDataByCount(context, 1, "600000", 0, removed::set);
            nextStock(updates, "600000", 0);
            awaitEquals(0, removed);
            assertFalse(OptionalDataApi.hasOptionalData(context, 1, "600000"));

            OptionalDataApi.setProgressListener(context, "银行", (current, total) -> { });
            MyStockGroup group = null;
            for (UPSReq req = updates.poll(10, TimeUnit.SECONDS); req != null && group == null;
                 req = group == null ? updates.poll(10, TimeUnit.SECONDS) : null) {
                if (req.groupItems != null) {
                    for (MyStockGroup g : req.groupItems) {
                        if ("银行".equals(g.groupname)) {
                            group = g;
                        }
                    }
                }
            }
            assertNotNull(group);

            // The server accepted every change, so nothing is left pending.
            List<OptionalStock> pending = OptionalDataStore.getInstance(context).loadStocksForUser("user_a");
            for (int i = 0; i < 100 && !pending.isEmpty(); i++) {
                Thread.sleep(50);
                pending = OptionalDataStore.getInstance(context).loadStocksForUser("user_a");
            }
            assertTrue(pending.isEmpty());
        } finally {
            server.stop(context);
        }
    }

    /** Waits for an update that sends the stock with the given status (1 added, 0 deleted). */
    private static void nextStock(BlockingQueue<UPSReq> updates, String code, int status) throws InterruptedException {
        for (UPSReq req = updates.poll(10, TimeUnit.SECONDS); req != null; req = updates.poll(10, TimeUnit.SECONDS)) {
            if (req.items != null) {
                for (MyStock s : req.items) {
                    if (code.equals(s.scode) && s.status == status) {
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no update sent for " + code + " with status " + status);
    }

    private static void awaitEquals(int expected, AtomicInteger value) throws InterruptedException {
        for (int i = 0; i < 100 && value.get() != expected; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, value.get());
    }
}
