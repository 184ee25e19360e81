package com.velrodor.taf.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velrodor.taf.TAFDataManager;
import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.util.Logger;

import java.security.SecureRandom;

/**
 * The "login" invoker of TAFProvider. Its "login" call makes sure this install has a GUID,
 * creating and saving one on first use, and tells the app's processes when it changed.
 */
public class LoginService extends TAFProviderInvoke {
    public static final String ACTION_GUID_CHANGED = "com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED";
    public static final String METHOD_LOGIN = "login";
    public static final String KEY_GUID = "guid";

    private static final int GUID_LENGTH = 16;

    private final TAFDataManager dataManager;

    public LoginService(Context context) {
        super(context);
        this.dataManager = new TAFDataManager(context);
    }

    @Override
    public Bundle call2(String method, String arg, Bundle extra) {
        if (!METHOD_LOGIN.equals(method)) {
            return null;
        }
        Bundle ret = new Bundle();
        ret.putByteArray(KEY_GUID, ensureGuid());
        return ret;
    }

    private synchronized byte[] ensureGuid() {
        byte[] guid = dataManager.getGuidBytes();
        if (guid != null && guid.length > 0) {
            return guid;
        }
        guid = new byte[GUID_LENGTH];
        new SecureRandom().nextBytes(guid);
        if (dataManager.saveGuidBytes(guid)) {
            Logger.log("TAF", "new guid for %s", context.getPackageName());
            context.sendBroadcast(new Intent(ACTION_GUID_CHANGED).setPackage(context.getPackageName()));
        }
        return guid;
    }
}
