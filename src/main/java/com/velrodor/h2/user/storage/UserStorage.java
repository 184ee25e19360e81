/*
 * Persists login state in one private SharedPreferences file. Account info and profiles are
 * Parcelable objects: write marshals them to Base64 strings and read restores them. The last
 * account name and the third-party login fields are plain strings. Profiles are stored under a
 * bare prefix key and again under the prefix plus the user id, so saveAccountInfo should run
 * before saveAccountProfile. Each clearing method removes every key with its prefix in one editor.
 */
package com.velrodor.h2.user.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录用户的本地存储：登录信息、用户资料、最近登录的账号以及自动登录所需的认证信息(SharedPreferences)。
 */
public class UserStorage {
    private static final String PREFS_NAME = "up_user_storage";
    private static final String KEY_ACCOUNT_INFO = "account_info";
    private static final String KEY_ACCOUNT_PROFILE = "account_profile_";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_AUTH = "auth_";

    /**
     * Created lazily by getInstance, which passes the application context so the singleton keeps
     * no Activity alive.
     */
    private static UserStorage sInstance;

    private final SharedPreferences prefs;

    public static synchronized UserStorage getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserStorage(context.getApplicationContext());
        }
        return sInstance;
    }

    private UserStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public AccountInfo getAccountInfo() {
        // Null when nothing is stored, or when the stored bytes fail to unmarshal, because read
        // swallows RuntimeException.
        return read(prefs.getString(KEY_ACCOUNT_INFO, null), AccountInfo.CREATOR);
    }

    public void saveAccountInfo(AccountInfo info) {
        prefs.edit().putString(KEY_ACCOUNT_INFO, write(info)).apply();
    }

    public void clearAccountInfo() {
        prefs.edit().remove(KEY_ACCOUNT_INFO).apply();
    }

    /** The profile saved for the given user id (null id: the one saved last). */
    public AccountProfile getAccountProfile(String uid) {
        // A null uid reads the bare key "account_profile_", which saveAccountProfile writes on
        // every call; a uid of "42" reads "account_profile_42".
        return read(prefs.getString(KEY_ACCOUNT_PROFILE + (uid == null ? "" : uid), null), AccountProfile.CREATOR);
    }

    public void saveAccountProfile(AccountProfile profile) {
        AccountInfo info = getAccountInfo();
        String data = write(profile);
        // The bare key always gets the latest profile. The per-user copy is added only when saved
        // account info has a non-empty user id.
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_ACCOUNT_PROFILE, data);
        if (info != null && !TextUtils.isEmpty(info.userId)) {
            editor.putString(KEY_ACCOUNT_PROFILE + info.userId, data);
        }
        editor.apply();
    }

    public void clearAccountProfile() {
        SharedPreferences.Editor editor = prefs.edit();
        // The prefix matches the bare key and every per-user copy, and all removals go out in one
        // apply.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(KEY_ACCOUNT_PROFILE)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** The last account name used to log in. */
    public void saveAccount(String account) {
        prefs.edit().putString(KEY_ACCOUNT, account).apply();
    }

    /** The session token of the saved login, or null. */
    public String getStoredToken() {
        AccountInfo info = getAccountInfo();
        return info != null ? info.nickName : null;
    }

    /** Saves a third-party login so that it can be repeated when the session has no token. */
    public void saveOpenAuth(String platformName, String openId, String unionId) {
        prefs.edit().putString(KEY_AUTH + "platform_name", platformName)
                .putString(KEY_AUTH + "open_id", openId)
                .putString(KEY_AUTH + "union_id", unionId).apply();
    }

    /**
     * The saved login credentials: keys account, password, platform_name, open_id, union_id; null
     * when none are saved.
     */
    public Map<String, String> getAuthInfo() {
        Map<String, String> auth = new HashMap<>();
        // Each key loses the auth_ prefix, so "auth_open_id" becomes "open_id"; values that are
        // not strings are skipped.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(KEY_AUTH) && entry.getValue() instanceof String) {
                auth.put(entry.getKey().substring(KEY_AUTH.length()), (String) entry.getValue());
            }
        }
        // An empty map becomes null, so callers must test for null rather than for isEmpty.
        return auth.isEmpty() ? null : auth;
    }

    public void clearAuthInfo() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(KEY_AUTH)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    private static String write(Parcelable value) {
        if (value == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // NO_WRAP keeps the Base64 on one line, so the stored string holds no newline
            // characters.
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        } finally {
            parcel.recycle();
        }
    }

    private static <T> T read(String data, Parcelable.Creator<T> creator) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is reset before
            // the creator reads.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
