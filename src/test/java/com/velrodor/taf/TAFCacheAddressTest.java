package com.velrodor.taf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velrodor.taf.login.Address;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** How TAFCache picks the server address of a servant from the saved address list. */
@RunWith(RobolectricTestRunner.class)
public class TAFCacheAddressTest {
    private Context context;
    private WupTestServer server;
    private String first;
    private String second;
    private String named;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // The listed addresses answer: the app's own calls at start (login, index lists, config)
        // go to them too, and one that could not connect would mark an address failed mid-test.
        server = new WupTestServer("0.0.0.0", (request, reply) -> { });
        first = "http://127.0.0.1:" + server.port() + "/";
        second = "http://127.0.0.2:" + server.port() + "/";
        named = "http://127.0.0.3:" + server.port() + "/";
        // The saved list comes back in a set's order, with the asset's address (priority 1) merged in:
        // so the second ranks after the first, and before that address, by priority.
        List<Address> list = new ArrayList<>();
        list.add(address(first, -1, (String[]) null));
        list.add(address(second, 0, (String[]) null));
        list.add(address(named, 5, "hq_fupan", "crm_login"));
        new TAFDataManager(context).saveAddresses(list);
        WupTestServer.restartCache();
    }

    @After
    public void tearDown() {
        server.stop(context);
    }

    private static Address address(String url, int priority, String... servants) {
        Address a = new Address();
        a.type = 1;
        a.address = url;
        a.priority = priority;
        a.servants = servants;
        return a;
    }

    @Test
    public void servantNamedByAnAddressGoesThere() {
        assertEquals(named, TAFCache.selectAddress(context, 1, "crm_login"));
        assertEquals(first, TAFCache.selectAddress(context, 1, "cm_as"));
        assertEquals(null, TAFCache.selectAddress(context, 2, "cm_as"));
    }

    @Test
    public void addressListChangeIsPickedUp() {
        List<Address> list = new ArrayList<>();
        list.add(address("http://10.2.0.1/", 0, (String[]) null));
        new TAFDataManager(context).saveAddresses(list);
        TAFCache.selectAddress(context, 1, "cm_as");
        context.sendBroadcast(new Intent("com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://10.2.0.1/", TAFCache.selectAddress(context, 1, "cm_as"));
    }

    @Test
    public void failuresMoveToTheNextAddress() {
        assertEquals(first, TAFCache.selectAddress(context, 1, "cm_as"));
        TAFCache.reportAddressFailure(context, 1, first);
        assertEquals(second, TAFCache.selectAddress(context, 1, "cm_as"));
    }

    @Test
    public void settingOverridesAllButLogin() {
        TAFCache.setDefaultAddress(context, " http://127.0.0.1:9/ ");
        assertEquals("http://127.0.0.1:9/", TAFCache.selectAddress(context, 1, "hq_fupan"));
        // The login servant always goes to a listed address.
        assertEquals(first, TAFCache.selectAddress(context, 1, "login"));
    }
}
