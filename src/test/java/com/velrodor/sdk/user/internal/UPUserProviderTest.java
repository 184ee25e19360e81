package com.velrodor.sdk.user.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.social.api.model.ThirdAuthResult;
import com.velrodor.taf.protocol.CRM.OpenLoginReq;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.user.error.UserInfoMapper;
import com.velrodor.user.AccountJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/**
 * Login and logout as the app runs them: UserApi -> UserManager2 -> ContentResolver.call ->
 * UPUserProvider -> UserManager -> the crm_login TafCall, answered by the account stand-in; each
 * change of the login state is broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class UPUserProviderTest {

    @Test
    public void passwordLoginThenLogoutChangeTheLoginState() throws Exception {
        StandIns.startAll();
        Context context = RuntimeEnvironment.getApplication();
        // Client type, and the public key from the asset.
        UserApi.initUser(context, 1);
        // The AccountJobsTest.await result's getCode is checked for 0 before the login state is
        // read.
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, "13800000001", "demo1234", callback)).getCode());
        assertTrue(UserApi.isLoggedIn(context));
        // After login, the latest state-change broadcast carries 0.
        assertEquals(0, lastLoginState());

        assertEquals(0, AccountJobsTest.<Object>await(callback -> UserApi.logout(context, callback)).getCode());
        assertFalse(UserApi.isLoggedIn(context));
        // After logout the latest broadcast carries 1, while the login's 0 is still earlier in the
        // list.
        assertEquals(1, lastLoginState());
    }

    @Test
    public void thirdPartyLoginSendsTheSignInsNicknameAsTheNickname() {
        ThirdAuthResult auth = new ThirdAuthResult();
        auth.nickName = "Alice";
        auth.phone = "13800000009";
        WupPacket packet = new WupPacket();
        // Nothing is sent: writeRequest encodes the call into a fresh packet, and the req is then
        // decoded back out of that packet under the key req.
        UserRequests.openLogin(RuntimeEnvironment.getApplication(), "qq", "union", "open", UserInfoMapper.toUserInfo(auth), 1).writeRequest(packet);
        assertEquals("Alice", packet.get("req", new OpenLoginReq()).stExInfo.sNickName);
    }

    /**
     * Returns the state from the last matching broadcast, or -1 if there was none or it lacked the
     * extra.
     */
    private static int lastLoginState() {
        int state = -1;
        // Robolectric keeps every broadcast the application sent, in order, so later matches
        // overwrite earlier ones.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                state = intent.getIntExtra("key_login_state", -1);
            }
        }
        return state;
    }
}
