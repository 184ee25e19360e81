package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.TAFCache;
import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.login.LoginService;
import com.velrodor.taf.util.Logger;

/**
 * Registers this install with the push channel: its push id is the install's GUID. Without one
 * yet it asks the login invoker for it; the GUID-changed broadcast then registers again.
 */
final class RegisterService extends BaseService {

    RegisterService(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        register();
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null && (LoginService.ACTION_GUID_CHANGED.equals(intent.getAction())
                || HeartbeatService.ACTION_HEARTBEAT.equals(intent.getAction()))) {
            register();
        }
    }

    private void register() {
        byte[] guid = TAFCache.getGuidBytes(context);
        if (guid == null || guid.length == 0) {
            TAFProviderInvoke.callRemote(context, "login", LoginService.METHOD_LOGIN, null, null);
            guid = TAFCache.getGuidBytes(context);
        }
        if (guid != null && guid.length > 0) {
            setPushId(guid);
            Logger.log("TAF_PUSH", "[RegisterService] registered as %s", TAFCache.getGuid(context));
        }
    }
}
