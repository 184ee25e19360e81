package com.velrodor.taf.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velrodor.taf.TAFDataManager;
import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.Base.BaseInfo;
import com.velrodor.taf.protocol.Base.IPListInfo;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.taf.util.Logger;
import com.velrodor.taf.wup.WupPacket;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The "login" invoker of TAFProvider. Its "login" call makes sure this install has a GUID,
 * creating and saving one on first use, and tells the app's processes when it changed. Then,
 * with a network, it sends the GUID and XUA to the "login" servant in the background and keeps
 * the token and server address list of its reply, telling TAFCache when they changed.
 */
public class LoginService extends TAFProviderInvoke {
    public static final String ACTION_GUID_CHANGED = "com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED";
    public static final String METHOD_LOGIN = "login";
    public static final String KEY_GUID = "guid";
    public static final String ACTION_TOKEN_CHANGED = "com.velrodor.taf.TAFManager.ACTION_TOKEN_CHANGED";
    public static final String ACTION_ADDRESS_UPDATED = "com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED";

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
        byte[] guid = ensureGuid();
        ret.putByteArray(KEY_GUID, guid);
        if (AppUtils.isNetworkAvailable(context)) {
            refresh(guid);
        }
        return ret;
    }

    /**
     * Calls login(req) on the "login" servant; the reply holds the token under "vToken" and the
     * address list under "vIPList".
     */
    private void refresh(byte[] guid) {
        final BaseInfo req = new BaseInfo();
        req.vGUID = guid;
        req.sXUA = dataManager.getLoginInfo();
        req.vToken = dataManager.getToken();
        new TafCall<WupPacket>(context, "login", METHOD_LOGIN) {
            @Override
            public void writeRequest(WupPacket packet) {
                packet.put("req", req);
            }

            @Override
            public WupPacket readResponse(WupPacket packet) {
                return packet;
            }
        }.enqueue(new TafCallback<WupPacket>() {
            @Override
            public void onResponse(TafCall<WupPacket> call, TafResponse<WupPacket> response) {
                if (response.isSuccess()) {
                    save(response.result.get("vToken", new byte[0]), response.result.get("vIPList", new IPListInfo[0]));
                } else {
                    Logger.log("TAF", "login failed: %s", response.error);
                }
            }
        });
    }

    private void save(byte[] token, IPListInfo[] ipLists) {
        if (token.length > 0 && !Arrays.equals(token, dataManager.getToken()) && dataManager.saveToken(token)) {
            context.sendBroadcast(new Intent(ACTION_TOKEN_CHANGED).setPackage(context.getPackageName()));
        }
        List<Address> addresses = new ArrayList<>();
        for (IPListInfo ipList : ipLists) {
            for (String ip : ipList.vIPList) {
                Address address = new Address();
                address.type = ipList.eIpType;
                address.address = ip;
                address.servants = ipList.vServantList;
                address.priority = 1;
                addresses.add(address);
            }
        }
        if (!addresses.isEmpty() && dataManager.saveAddresses(addresses)) {
            context.sendBroadcast(new Intent(ACTION_ADDRESS_UPDATED).setPackage(context.getPackageName()));
        }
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
