package com.velrodor.common.webview.handler;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.taf.TAFCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Encrypt": the encrypted login info the TAF requests carry ("getLoginInfo"), for pages that
 * call the same servers.
 */
public class EncryptPlugin extends HybridPlugin {
    public EncryptPlugin() {
        super("Encrypt");
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getLoginInfo")) {
            JSONObject obj = new JSONObject();
            String info = TAFCache.getEncryptedLoginInfo(context);
            obj.put("ret", info == null ? "" : info);
            reply(callbackId, obj);
            return true;
        }
        return false;
    }
}
