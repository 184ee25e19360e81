package com.velrodor.sdk.user.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.CRM.CommonLoginReq;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.UserInfo;
import com.velrodor.taf.wup.WupPacket;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Login and logout as the app runs them: UserApi -> UserManager2 -> ContentResolver.call ->
 * UPUserProvider -> UserManager -> the crm_login TafCall.
 */
@RunWith(RobolectricTestRunner.class)
public class UPUserProviderTest {
    // Private half of the key in assets/up_user_sdk_config.xml.
    private static final String SM2_PRIVATE = "357867214cafba56a80e8354a476f12ad1b4f893d68d25569bdf764015d1e85";

    @Test
    public void passwordLoginThenLogoutChangeTheLoginState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WupTestServer server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            if ("commonLogin".equals(request.sFuncName)) {
                LoginRsp rsp = new LoginRsp();
                rsp.sToken = "token-1";
                rsp.sRefreshToken = "refresh-1";
                rsp.lSysTime = System.currentTimeMillis();
                rsp.lTokenExpire = rsp.lSysTime + 3600000L;
                rsp.stUserInfo = new UserInfo();
                rsp.stUserInfo.sUserName = "user_a";
                rsp.stUserInfo.sUserNo = "10086";
                reply.put("rsp", rsp);
            }
        });
        server.useFor(context);
        try {
            // Client type, and the public key from the asset.
            UserApi.setUserState(context, 1);
            AtomicReference<ResultHolder<AccountInfo>> login = new AtomicReference<>();
            UserApi.loginByPassword(context, "user_a", "secret", login::set);
            assertEquals(0, await(login).getCode());
            assertEquals("10086", login.get().getData().userId);
            assertTrue(UserApi.isLoggedIn(context));
            assertEquals(0, lastLoginState());

            WupPacket request;
            do {
                request = server.requests.poll(5, TimeUnit.SECONDS);
            } while (!"commonLogin".equals(request.sFuncName));
            assertEquals("crm_login", request.sServantName);
            CommonLoginReq req = request.get("req", new CommonLoginReq());
            assertEquals("secret", sm2Decrypt(req.stCommonLogin.sEnPassWord));

            AtomicReference<ResultHolder> logout = new AtomicReference<>();
            UserApi.fetchAccount(context, logout::set);
            assertEquals(0, await(logout).getCode());
            assertFalse(UserApi.isLoggedIn(context));
            assertEquals(1, lastLoginState());
        } finally {
            server.stop(context);
        }
    }

    @Test
    public void rejectedLoginKeepsTheServersCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WupTestServer server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            LoginRsp rsp = new LoginRsp();
            rsp.iRet = -3;
            rsp.sMsg = "wrong password";
            reply.put("rsp", rsp);
        });
        server.useFor(context);
        try {
            UserApi.setUserState(context, 1);
            AtomicReference<ResultHolder<AccountInfo>> login = new AtomicReference<>();
            UserApi.loginByPassword(context, "user_a", "bad", login::set);
            assertEquals(-3, await(login).getCode());
            assertFalse(UserApi.isLoggedIn(context));
        } finally {
            server.stop(context);
        }
    }

    private static int lastLoginState() {
        int state = -1;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                state = intent.getIntExtra("key_login_state", -1);
            }
        }
        return state;
    }

    private static String sm2Decrypt(String base64) throws Exception {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, new ECPrivateKeyParameters(new BigInteger(SM2_PRIVATE, 16), domain));
        return new String(engine.processBlock(data, 0, data.length), StandardCharsets.UTF_8);
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ref.get();
    }
}
