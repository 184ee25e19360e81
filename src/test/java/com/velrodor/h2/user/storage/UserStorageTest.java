/*
 * Saves an account, a profile and an open-auth record through the UserStorage singleton, reads
 * each back, then clears all three and expects null from every getter. The profile is read back by
 * the user id saved with the account, and getStoredToken returns the nickName value of the saved
 * account.
 */
package com.velrodor.h2.user.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/** The saved login that the account provider restores on the next start. */
@RunWith(RobolectricTestRunner.class)
public class UserStorageTest {

    @Test
    public void savedSessionComesBackAndLogoutForgetsIt() {
        UserStorage storage = UserStorage.getInstance(RuntimeEnvironment.getApplication());
        AccountInfo info = new AccountInfo();
        info.userId = "10086";
        info.sessionKey = "user_a";
        info.nickName = "token-1";
        // A singleton map, so the restored copy must carry the right-end dates through the save.
        info.rightEndDates = Collections.singletonMap("L2", "2099-01-01");
        storage.saveAccountInfo(info);
        AccountProfile profile = new AccountProfile();
        profile.nickName = "Ann";
        storage.saveAccountProfile(profile);
        // Read back by getAuthInfo under the keys platform_name and union_id.
        storage.saveOpenAuth("wx", "open-1", "union-1");

        AccountInfo restored = storage.getAccountInfo();
        assertEquals("user_a", restored.sessionKey);
        assertEquals("2099-01-01", restored.rightEndDates.get("L2"));
        // The stored token is the nickName value "token-1", not the sessionKey.
        assertEquals("token-1", storage.getStoredToken());
        // The profile was saved without an id and is found by "10086", the user id from
        // saveAccountInfo.
        assertEquals("Ann", storage.getAccountProfile("10086").nickName);
        Map<String, String> auth = storage.getAuthInfo();
        assertEquals("wx", auth.get("platform_name"));
        assertEquals("union-1", auth.get("union_id"));

        storage.clearAccountInfo();
        storage.clearAccountProfile();
        storage.clearAuthInfo();
        assertNull(storage.getAccountInfo());
        // After the three clears the token is gone as well.
        assertNull(storage.getStoredToken());
        assertNull(storage.getAccountProfile("10086"));
        assertNull(storage.getAuthInfo());
    }
}
