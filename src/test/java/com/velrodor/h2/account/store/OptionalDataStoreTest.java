/*
 * Writes watchlist stocks for user "u1" and for the empty guest uid, plus one group, into the
 * OptionalDataStore singleton. It then checks that reads are filtered by uid and that only dirty
 * rows come back as unsynced. It also checks that an upsert of the same row updates it in place,
 * that versions are kept per user, and that clearing one user's copy leaves the guest's rows.
 */
package com.velrodor.h2.account.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The watchlist store: per-user rows, pending changes for the sync, the server version. */
@RunWith(RobolectricTestRunner.class)
public class OptionalDataStoreTest {

    @Test
    public void keepsUsersApartAndHandsOnlyPendingChangesToTheSync() {
        // getInstance returns one shared store, so rows written here persist for the rest of the
        // test.
        OptionalDataStore store = OptionalDataStore.getInstance(RuntimeEnvironment.getApplication());
        OptionalStock synced = stock("u1", "600000", 0, false);
        OptionalStock added = stock("u1", "000001", 0, true);
        // Two rows for "u1" and one for the empty uid; upsert reports success with true.
        assertTrue(store.upsertStocks(Arrays.asList(synced, added, stock("", "300750", 0, true))));
        RecordInfo group = new RecordInfo();
        group.recordId = "u1";
        group.type = 5001;
        group.title = "银行";
        group.deleted = true;
        // The group is keyed by recordId "u1" and marked deleted, yet is still handed to the sync
        // below.
        assertTrue(store.upsertGroups(Collections.singletonList(group)));

        // 2, not 3: the guest row is not returned for "u1".
        assertEquals(2, store.loadStocks("u1").size());
        List<OptionalStock> pending = store.loadUnsyncedStocks("u1");
        assertEquals(1, pending.size());
        assertEquals("000001", pending.get(0).code);
        assertEquals("银行", store.loadUnsyncedGroups("u1").get(0).title);

        // After the server accepted it the same row is no longer pending.
        added.dirty = false;
        // Upserting the same uid and code replaces the row: the count stays 2 and nothing is
        // pending.
        store.upsertStocks(Collections.singletonList(added));
        assertTrue(store.loadUnsyncedStocks("u1").isEmpty());
        assertEquals(2, store.loadStocks("u1").size());

        store.saveVersion("u1", "v7");
        assertEquals("v7", store.getVersion("u1"));
        // A user with no saved version gets "", not null.
        assertEquals("", store.getVersion("u2"));

        // Replacing a user's copy with the server's leaves the guest's rows alone.
        store.clearStocks("u1");
        assertTrue(store.loadStocks("u1").isEmpty());
        // clearStocks empties the user's groups as well as the stocks.
        assertTrue(store.loadGroups("u1").isEmpty());
        assertFalse(store.loadStocks("").isEmpty());
    }

    /**
     * Builds a stock with market 1 and status 1; only uid, code, group and dirty vary.
     */
    private static OptionalStock stock(String uid, String code, int group, boolean dirty) {
        OptionalStock s = new OptionalStock();
        s.uid = uid;
        s.marketId = 1;
        s.code = code;
        s.groupId = group;
        s.status = 1;
        s.dirty = dirty;
        return s;
    }
}
