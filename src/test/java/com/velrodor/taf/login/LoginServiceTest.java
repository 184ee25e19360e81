package com.velrodor.taf.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.velrodor.taf.TAFCache;
import com.velrodor.taf.TAFDataManager;
import com.velrodor.taf.TAFProvider;
import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.Base.BaseInfo;
import com.velrodor.taf.protocol.Base.IPListInfo;
import com.velrodor.taf.wup.WupPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The login call through TAFProvider reaches the login servant at a listed address, and the token
 * and address list of its reply reach TAFCache.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    private WupTestServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            reply.put("vToken", new byte[]{1, 2, 3});
            reply.put("vIPList", new IPListInfo[]{
                    new IPListInfo(1, new String[]{"http://127.0.0.1:9/"}, new String[]{"hq_fupan"})});
        });
        context = RuntimeEnvironment.getApplication();
        // The login servant ignores the WUP address setting: list the server's address instead.
        server.useFor(context);
        Address address = new Address();
        address.type = 1;
        address.address = TAFCache.getDefaultAddress(context);
        address.servants = new String[]{"login"};
        TAFCache.setDefaultAddress(context, "");
        TAFDataManager dataManager = new TAFDataManager(context);
        dataManager.saveAddresses(Collections.singletonList(address));
        dataManager.saveToken(new byte[]{9});
        // The app's start threads may have read the address list between useFor and these saves,
        // without the login entry: start the cache anew on the saved files.
        WupTestServer.restartCache();
    }

    @After
    public void tearDown() {
        server.stop(context);
    }

    @Test
    public void providerDeclaredExportedIsRefused() throws Exception {
        ProviderInfo info = context.getPackageManager().getProviderInfo(new ComponentName(context, TAFProvider.class), 0);
        info.exported = true;
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        Field baseUri = TAFProviderInvoke.class.getDeclaredField("baseUri");
        baseUri.setAccessible(true);
        baseUri.set(null, null);
        assertThrows(SecurityException.class, () -> TAFProviderInvoke.callRemote(context, "login", LoginService.METHOD_LOGIN, null, null));
    }

    @Test
    public void loginSavesTokenAndAddressesOfTheReply() throws Exception {
        // TAFCache holds the old token from here on; the reply's must replace it.
        TAFCache.getToken(context);

        TAFProviderInvoke.callRemote(context, "login", LoginService.METHOD_LOGIN, null, null);

        // Calls the app makes as it starts (its own login among them) may reach the server too.
        WupPacket request;
        do {
            request = server.requests.poll(30, TimeUnit.SECONDS);
        } while (request != null && !"login".equals(request.sServantName));
        assertEquals("login", request.sFuncName);
        BaseInfo req = request.get("req", new BaseInfo());
        assertArrayEquals(TAFCache.getGuidBytes(context), req.vGUID);
        assertEquals(new TAFDataManager(context).getLoginInfo(), req.sXUA);
        long deadline = System.currentTimeMillis() + 10000;
        while ((!"010203".equals(TAFCache.getToken(context))
                || !"http://127.0.0.1:9/".equals(TAFCache.selectAddress(context, 1, "hq_fupan")))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("010203", TAFCache.getToken(context));
        assertEquals("http://127.0.0.1:9/", TAFCache.selectAddress(context, 1, "hq_fupan"));
    }
}
