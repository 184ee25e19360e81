/*
 * Process-wide static state and settings. The signed-in user's uid and name live in memory and are
 * set through setUserSession or update, while city, province, avatar and display name are read
 * fresh from UserApi's stored profile. Other settings live in the "app_config" shared preferences,
 * and each getter returns a fixed default when its key is absent. Theme mode, night period, strict
 * mode and privacy agreement are cached in static fields on first read and kept current by their
 * setters, so a value written another way after that read is not seen until the process restarts.
 */
package com.velrodor.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.StringPair;

import org.json.JSONObject;

public final class ChatRoomVisibilityState
{
    public static boolean chatRoomEnabled;
    public static boolean chatRoomVisible;

    /**
     * Lazy caches: null means the value has not yet been read from preferences, and once filled it
     * is returned without touching storage again.
     */
    private static Integer themeMode = null;
    private static Boolean nightPeriod = null;
    private static Boolean strictMode = null;
    private static Boolean privacyAgreed = null;
    /**
     * Defaults to "CELL_PHONE"; it is public and mutable, so any caller can change it.
     */
    public static String loginType="CELL_PHONE";

    /**
     * Session of the signed-in user, "" when signed out; set at start-up and on every login change.
     */
    private static String sessionUid = "";
    private static String sessionName = "";

    /**
     * Null arguments are stored as "", so getUserId and getUserName never return null.
     */
    public static void setUserSession(String uid, String name) {
        sessionUid = uid == null ? "" : uid;
        sessionName = name == null ? "" : name;
    }

    /**
     * The token is kept by the account SDK; only the uid is needed here.
     */
    public static void update(String uid, String token) {
        // Unlike setUserSession, this keeps the current name while the uid is non-empty;
        // update(null, t) clears both uid and name to "".
        sessionUid = uid == null ? "" : uid;
        if (sessionUid.isEmpty()) {
            sessionName = "";
        }
    }

    public static String getUserId() {
        return sessionUid;
    }

    public static String getUserName() {
        return sessionName;
    }

    /**
     * Extra request strings that name the signed-in user; empty when signed out.
     */
    public static java.util.Map<String, String> getUserParams(Context context) {
        // Returns a new mutable map on each call and does not read the context. Example: uid "42"
        // gives {uid=42}, and signed out gives an empty map.
        java.util.Map<String, String> params = new java.util.HashMap<>();
        if (!TextUtils.isEmpty(sessionUid)) {
            params.put("uid", sessionUid);
        }
        return params;
    }

    @NonNull
    public static String getCity() {
        // Looks up the stored profile through the app instance, so AppContextHolder.onCreate must
        // have run; returns "" when there is no profile or no city.
        AccountProfile profile = UserApi.getUserProfile(AppContextHolder.getInstance());
        if(profile != null&&profile.city!=null)
            return profile.city;
        return "";
    }

    @NonNull
    public static String getProvince() {
        // Same lookup as getCity; returns "" when the profile or its province is missing.
        AccountProfile profile = UserApi.getUserProfile(AppContextHolder.getInstance());
        if(profile != null) {
            if(profile.province!=null) {
                return profile.province;
            }
        }
        return "";
    }


    @NonNull
    public static String getDisplayName() {
        // Returns "" when there is no profile or its province is null; otherwise returns the
        // phone, falling back to the province when the phone is empty.
        AccountProfile profile = UserApi.getUserProfile(AppContextHolder.getInstance());
        if(profile != null&&profile.province!=null) {
            if(TextUtils.isEmpty(profile.phone))return profile.province;
            return profile.phone;
        }
        return "";
    }

    public static void record(String house, String action) {

    }

    public static void setAgreementsVersion(Context context, int type, String version) {
        // The key joins the prefix and the type, e.g. type 3 is stored under
        // "agreements_version3"; getAgreementsVersion returns "" until it is set.
        getPrefs(context).edit().putString("agreements_version" + type, version).apply();
    }


    public static String getAgreementsVersion(Context context, int type) {
        return getPrefs(context).getString("agreements_version" + type, "");
    }

    public static void setRecordAgreementsVersion(Context context, int type, String version) {
        // Kept under a separate "record_agreements_version" + type key, so it can differ from the
        // plain agreements version of the same type.
        getPrefs(context).edit().putString("record_agreements_version" + type, version).apply();
    }


    public static String getRecordAgreementsVersion(Context context, int type) {
        return getPrefs(context).getString("record_agreements_version" + type, "");
    }


    public static void setAgreementsNewVersion(Context context, boolean newVersion) {
        getPrefs(context).edit().putBoolean("isAgreements_new_version", newVersion).apply();
    }

    public static boolean isAgreementsNewVersion(Context context) {
        return getPrefs(context).getBoolean("isAgreements_new_version", false);
    }


    public static boolean isAppVersionEmpty(Context context) {
        // True when "app_version" is absent or "", until setAppVersion fills it.
        return TextUtils.isEmpty(getPrefs(context).getString("app_version", ""));
    }

    public static String getLastPhone(Context context) {
        return getPrefs(context).getString("last_phone", "");
    }

    public static void setLastPhone(Context context, String lastPhone) {
        getPrefs(context).edit().putString("last_phone", lastPhone).apply();
    }
    public static String getLastPhonePwd(Context context) {
        return getPrefs(context).getString("last_phone_pwd", "");
    }

    public static void setLastPhonePwd(Context context, String lastPhone) {
        getPrefs(context).edit().putString("last_phone_pwd", lastPhone).apply();
    }

    public static void setInstallTime(Context context, long installTime) {
        getPrefs(context).edit().putLong("install_time", installTime).apply();
    }


    public static int getFontSize(Context context) {
        // 0 when no font size was saved.
        return getPrefs(context).getInt("font_size",
                0);
    }

    public static boolean isShowCompareLast(Context context) {
        return getPrefs(context).getBoolean("is_show_compare_last",
                true);
    }


    public static boolean isNightMode(Context context) {
        // Shares the cache with getThemeMode, and whichever runs first fills it, both falling back
        // to 2. Mode 2 with the night period on gives true, and any mode other than 1 or 2,
        // including 0, gives false.
        if (themeMode== null) {
            themeMode = getPrefs(context).getInt("theme_mode",
                    2);
        }
        // 1: always night; 2: night only during the night period
        return (themeMode== 1)
                || (themeMode== 2 && isNightPeriod(context));
    }

    /**
     * Customer service hotline; the helper page dials it when its icon is tapped.
     */
    public static final String SERVICE_HOTLINE = "tel:4000000000";
    /**
     * Same string as SERVICE_HOTLINE under a second name.
     */
    public static final String CALL_PHONE_URL = SERVICE_HOTLINE;

    /**
     * Whether the profile carries a member level (level above 0).
     */
    public static boolean isAvailable(AccountProfile profile) {
        // A null profile gives false, and so does a level of 0 or below.
        return profile != null && profile.level > 0;
    }

    /**
     * True until the install time has been recorded.
     */
    public static boolean isFirstInstall(Context context) {
        // An absent key and a stored 0 both read as 0, so setInstallTime(context, 0) keeps this
        // true.
        return getPrefs(context).getLong("install_time", 0L) == 0L;
    }

    public static void saveStatusBarHeight(Context context, int height) {
        getPrefs(context).edit().putInt("status_bar_height", height).apply();
    }

    /**
     * Whether the login page opens with its extra options (openLoginWithFlags).
     */
    public static boolean isLoginFlagsEnabled(Context context) {
        return getPrefs(context).getBoolean("login_flags_enabled", false);
    }

    public static boolean isRiseFallFloatEnabled(Context context) {
        // This and isNotifyEnabled read true until their key is written.
        return getPrefs(context).getBoolean("rise_fall_float_enabled", true);
    }

    public static boolean isNotifyEnabled(Context context) {
        return getPrefs(context).getBoolean("notify_enabled", true);
    }

    /**
     * Whether device identifiers may be sent (set once the app is initialised after the privacy
     * policy was agreed).
     */
    public static boolean isDeviceInfoVisible(Context context) {
        return getPrefs(context).getBoolean("device_info_visible", false);
    }

    public static void setDeviceInfoVisible(Context context, boolean visible) {
        getPrefs(context).edit().putBoolean("device_info_visible", visible).apply();
    }

    /**
     * Avatar of the signed-in user, "" when signed out or unknown.
     */
    public static String getUserAvatar() {
        AccountProfile profile = UserApi.getUserProfile(AppContextHolder.getInstance());
        // Reads the profile anew on each call, as getCity does.
        return profile != null && profile.avatar != null ? profile.avatar : "";
    }

    public static boolean isNightPeriod(Context context) {
        if (nightPeriod == null) {
            // Read once per process; after that, only setNightPeriod changes it.
            nightPeriod = getPrefs(context).getBoolean("is_night_period", false);
        }
        return nightPeriod;
    }

    /**
     * 0: always day; 1: always night; 2: night only during the night period
     */
    public static int getThemeMode(Context context) {
        if (themeMode == null) {
            // The default comes from getDefaultThemeMode, which returns 2 for any context.
            themeMode = getPrefs(context).getInt("theme_mode", getDefaultThemeMode(context));
        }
        return themeMode;
    }

    public static void setThemeMode(Context context, int mode) {
        // The cache is set before the asynchronous apply(), so later reads in this process see the
        // new mode at once.
        themeMode = mode;
        getPrefs(context).edit().putInt("theme_mode", mode).apply();
    }

    public static void setNightPeriod(Context context, boolean night) {
        nightPeriod = night;
        getPrefs(context).edit().putBoolean("is_night_period", night).apply();
    }

    public static int getDefaultThemeMode(Context context) {

        return 2;
    }

    public static boolean isL2InStrictMode(Context context) {
        if (strictMode == null) {
            // Defaults to true when never set, and is cached after the first read.
            strictMode = getPrefs(context).getBoolean("isL2InStrictMode", true);
        }
        return strictMode;
    }


    public static boolean isPrivacyPolicyAgreed(Context context) {

        if (privacyAgreed == null) {
            // False until setPrivacyPolicyAgreed(context, true) has been called.
            privacyAgreed = getPrefs(context).getBoolean("agree_privacy_policy", false);
        }
        return privacyAgreed;
    }

    public static void setPrivacyPolicyAgreed(Context context, boolean agree) {
        privacyAgreed = agree;
        getPrefs(context).edit().putBoolean("agree_privacy_policy", agree).apply();
    }



    public static void setL2InStrictMode(Context context, boolean strictMode) {
        getPrefs(context).edit().putBoolean("isL2InStrictMode", strictMode).apply();
        // Assigned through the class name because the parameter shadows the field.
        ChatRoomVisibilityState.strictMode = strictMode;
    }

    private static SharedPreferences getPrefs(Context context) {
        // Opened anew on each call; every setter here uses apply(), which updates the in-memory
        // values at once and writes the file in the background.
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }


    public static String profileToJson(AccountProfile profile)
    {
        // Returns null for a null profile, otherwise a JSON string.
        if (profile == null)
            return null;
        // org.json's put drops the key when the value is null, so profile fields that are null
        // leave no entry.
        JSONObject object = new JSONObject();
        try {
            object.put("cid", profile.accountId);
            object.put("nickName", profile.phone);
            object.put("sex", profile.email);
            object.put("phone", profile.nickName);
            object.put("email", profile.avatar);
            object.put("birthday", profile.birthday);
            object.put("stockAge", profile.gender);
            object.put("investType", profile.address);
            object.put("province", profile.company);
            object.put("city", profile.job);
            object.put("remarks", profile.remark);
            object.put("regTime", profile.level);
            object.put("headPic", profile.city);
            object.put("uid", profile.province);

            object.put("openInfos", profile.toJson());
            object.put("channel", profile.source);
            // busChannel takes the value of the first role whose key equals "lh", ignoring case;
            // later matches are skipped, and with no match the key is left out.
            if (profile.roles != null)
            {
                for (StringPair role : profile.roles){
                    if ("lh".equalsIgnoreCase(role.key)){
                        object.put("busChannel", role.value);
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
        // An exception while filling is swallowed, so the string holds only the fields put before
        // it.
        return object.toString();
    }

    public static int getSplashVersion(Context context) {
        // -1 until a splash version is stored.
        return getPrefs(context).getInt("splash_version", -1);
    }

    public static void setSplashVersion(Context context, int id) {
        getPrefs(context).edit().putInt("splash_version", id).apply();
    }

    public static long getUpgradeDelayTime(Context context) {
        // Upgrade delay, show time and version code all read 0 until stored.
        return getPrefs(context).getLong("upgrade_delay_time", 0);
    }

    public static void setUpgradeDelayTime(Context context, long delayTime) {
        getPrefs(context).edit().putLong("upgrade_delay_time", delayTime).apply();
    }

    public static long getUpgradeShowTime(Context context) {
        return getPrefs(context).getLong("upgrade_show_time", 0);
    }

    public static void setUpgradeShowTime(Context context, long showTime) {
        getPrefs(context).edit().putLong("upgrade_show_time", showTime).apply();
    }

    public static void setUpgradeVersionCode(Context context, long versionCode) {
        getPrefs(context).edit().putLong("upgrade_version_code", versionCode).apply();
    }

    public static long getUpgradeVersionCode(Context context) {
        return getPrefs(context).getLong("upgrade_version_code", 0);
    }
    public static void setAppVersion(Context context, String version) {
        getPrefs(context).edit().putString("app_version", version).apply();
    }
    public static void setShowCompareLast(Context context, boolean compare) {
        getPrefs(context).edit().putBoolean("is_show_compare_last", compare).apply();
    }
    public static void setProduction(Context context, boolean compare) {
        getPrefs(context).edit().putBoolean("isProduction", compare).apply();
    }




}
