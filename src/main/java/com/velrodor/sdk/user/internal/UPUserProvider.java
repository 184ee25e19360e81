/*
 * Exposes the account operations of UserManager through ContentProvider.call. The method name
 * picks one UserManager call, the arguments come from fixed keys in the extras Bundle, and the
 * answer goes back in a fresh Bundle. A UPUserException from any branch is caught and its code
 * becomes ret_code, so callers must check ret_code before reading a payload; ret_code is 0 on
 * success. Method names not listed go to the base ContentProvider.call. The UserManager created in
 * onCreate is the single object that every call shares.
 */
package com.velrodor.sdk.user.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.velrodor.h2.account.model.AccountProfile;

/**
 * Runs the account operations of {@link UserManager2} in the app process: each call() method
 * calls the one UserManager that holds the session. The result Bundle carries "ret_code" (0, the
 * server's code or a local -9000x code) and at most one payload: "data" (a Parcelable),
 * "string" or "boolean". Must be declared neither exported nor multiprocess.
 */
public class UPUserProvider extends ContentProvider {
    /**
     * Created once in onCreate and used by every call; the provider keeps no other state.
     */
    private UserManager userManager;

    @Override
    public boolean onCreate() {
        // Android runs onCreate before it routes calls to the provider, so userManager is set by
        // the time call reads it.
        userManager = new UserManager(getContext());
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle params = extras != null ? extras : new Bundle();
        // Branches below read Parcelables such as AccountProfile with getParcelable; this class
        // loader lets the Bundle find their classes when it unparcels.
        params.setClassLoader(UPUserProvider.class.getClassLoader());
        Bundle result = new Bundle();
        // Stays 0 unless a UPUserException is caught.
        int code = 0;
        try {
            switch (method) {
                case "get_user_info":
                    result.putParcelable("data", userManager.getUserProfile());
                    break;
                case "get_user":
                    result.putParcelable("data", userManager.getUserInfo());
                    break;
                case "is_user_login":
                    result.putBoolean("boolean", userManager.isLoggedIn());
                    break;
                case "is_user_right_init":
                    result.putBoolean("boolean", userManager.isPrivilegeLoaded());
                    break;
                case "user_init":
                    // The channel is set before the saved session is restored. Bundle.getInt gives
                    // 0 when client_type is absent. user_auto_login performs only the restore.
                    userManager.setChannel(params.getInt("client_type"));
                    userManager.restoreSession();
                    break;
                case "user_auto_login":
                    userManager.restoreSession();
                    break;
                case "user_login":
                    result.putParcelable("data", userManager.commonLogin(params.getString("user_account"),
                            params.getString("user_password")));
                    break;
                case "mobile_login":
                    result.putParcelable("data", userManager.mobileLogin(params.getString("mobile"),
                            params.getString("user_password"), params.getString("sms_code"), params.getString("sms_code_id")));
                    break;
                case "third_party_login":
                    result.putParcelable("data", userManager.openLogin(params.getString("platform_name"),
                            params.getString("open_id"), params.getString("unionId"),
                            (AccountProfile) params.getParcelable("user_info")));
                    break;
                case "user_logout":
                    userManager.clearSession();
                    break;
                case "refresh_token":
                    // Bundle.getBoolean gives false when send_broadcast is absent; after the
                    // refresh, data holds the user info read back from userManager.
                    userManager.refreshToken(params.getBoolean("send_broadcast"));
                    result.putParcelable("data", userManager.getUserInfo());
                    break;
                case "modify_password":
                    userManager.modifyPassword(params.getString("old_password"), params.getString("user_password"));
                    break;
                case "modify_photo":
                    result.putString("string", userManager.updateHeadUrl(params.getString("file_path")));
                    break;
                case "modify_nickname":
                    userManager.updateProfileName(params.getString("new_nickname"));
                    break;
                case "bind_open":
                    // The account call runs first and the user info is re-read afterwards, so data
                    // reflects the state after the call.
                    userManager.bindOpenPlatform(params.getString("user_account"), params.getString("platform_name"),
                            params.getString("open_id"), params.getString("unionId"),
                            (AccountProfile) params.getParcelable("user_info"));
                    result.putParcelable("data", userManager.getUserInfo());
                    break;
                case "unbind_open":
                    // Like bind_open, data is the user info re-read after the call.
                    userManager.bindAccount(params.getString("user_account"), params.getString("platform_name"),
                            params.getString("open_id"), params.getString("unionId"));
                    result.putParcelable("data", userManager.getUserInfo());
                    break;
                case "bind_new_phone":
                    userManager.firstBindNewPhone(params.getString("mobile"), params.getString("sms_code"),
                            params.getString("sms_code_id"));
                    break;
                case "modify_bind_phone":
                    userManager.modifyBindPhone(params.getString("old_sms_code"), params.getString("old_sms_code_id"),
                            params.getString("mobile"), params.getString("sms_code"), params.getString("sms_code_id"));
                    break;
                case "update_user_info":
                    userManager.updateUserInfo();
                    break;
                case "update_privilege":
                    userManager.updatePrivilege();
                    break;
                case "update_risk_contract":
                    userManager.updateRiskAndContract();
                    break;
                default:
                    // Unknown methods return the base result directly, with no ret_code; the base
                    // ContentProvider.call returns null.
                    return super.call(method, arg, extras);
            }
        } catch (UPUserException e) {
            code = e.getCode();
        }
        // Every listed method gets ret_code, on success as well as on failure.
        result.putInt("ret_code", code);
        return result;
    }

    /**
     * The provider serves only call(); query, getType, insert, delete and update do nothing and
     * return null or 0.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
