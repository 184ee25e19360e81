/*
 * Checks that LocalStorage keeps quote server lists apart by environment flag and by category,
 * rewrites one stored server in place, and falls back to an empty list when the stored text cannot
 * be read. A fresh singleton is built for each test.
 */
package com.velrodor.sdk.market.internal.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velrodor.sdk.market.data.ServerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Quote server lists are kept per environment and per category (0 stock, 1 index). */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {
    private LocalStorage storage;

    @Before
    public void setUp() throws Exception {
        // Clears the static instance so that each test gets a newly built LocalStorage.
        Field field = LocalStorage.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        storage = LocalStorage.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The third argument is passed where the constructor takes activeTime; the last updateAddress
     * check shows that it also decides which category list a server is looked up in.
     */
    private static ServerConfig server(String ip, int port, int activeTime) {
        ServerConfig config = new ServerConfig(ip, port, "hq_basichq", 0, activeTime, 2);
        config.displayName = ip;
        config.level1Set.addAll(Arrays.asList(1, 0));
        return config;
    }

    @Test
    public void serverListsRoundTripPerEnvironmentAndCategory() {
        assertTrue(storage.saveAddresses(Arrays.asList(server("127.0.0.1", 9001, 0), server("127.0.0.2", 9002, 0)), false, 0));
        assertTrue(storage.saveAddresses(Arrays.asList(server("127.0.0.3", 9003, 1)), true, 1));

        List<ServerConfig> stocks = storage.loadAddresses(false, 0);
        assertEquals(2, stocks.size());
        // The saved order is kept, and a reloaded server equals a freshly built one with the same
        // values.
        assertEquals(server("127.0.0.2", 9002, 0), stocks.get(1));
        // level1Set was filled as 1, 0 and comes back ordered as [0, 1].
        assertEquals("[0, 1]", stocks.get(0).level1Set.toString());
        assertEquals("hq_basichq", stocks.get(0).sn);
        // The other environment and category are separate lists.
        assertTrue(storage.loadAddresses(true, 0).isEmpty());
        assertEquals(9003, storage.loadAddresses(true, 1).get(0).port);
    }

    @Test
    public void updateAddressRewritesTheMatchingServerOnly() {
        storage.saveAddresses(Arrays.asList(server("127.0.0.1", 9001, 0), server("127.0.0.2", 9002, 0)), false, 0);
        ServerConfig chosen = server("127.0.0.2", 9002, 0);
        chosen.order = 7;
        assertTrue(storage.updateAddress(chosen));
        List<ServerConfig> stocks = storage.loadAddresses(false, 0);
        assertEquals(0, stocks.get(0).order);
        assertEquals(7, stocks.get(1).order);
        // An index server is looked up in the index list, where it is absent.
        assertFalse(storage.updateAddress(server("127.0.0.2", 9002, 1)));
    }

    @Test
    public void damagedListLoadsEmpty() {
        // A JSON entry holding only a port stands for damaged data; loading it gives an empty list
        // rather than an error.
        storage.putString("address_list_0", "[{\"port\":1}]");
        assertTrue(storage.loadAddresses(false, 0).isEmpty());
        // putString and getString also serve plain string settings such as delay_weight.
        storage.putString("delay_weight", "20");
        assertEquals("20", storage.getString("delay_weight"));
    }
}
