/*
 * Bridges two page calls to the pay and social layer. Each handled action builds one JSON object
 * with a single "ret" key and replies it on the same callback id, while any other action returns
 * false and sends no reply.
 */
package com.velrodor.common.webview.handler;

import android.text.TextUtils;

import com.velrodor.social.api.PayManager;
import com.velrodor.social.api.model.MiniProgramParams;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "OpenWx": opens a WeChat mini program ("openMiniProgram", args userName, path, type) and tells
 * whether WeChat is installed ("isInstalled").
 */
public class OpenWxPlugin extends HybridPlugin {
    public OpenWxPlugin() {
        super("OpenWx");
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        JSONObject obj = new JSONObject();
        if (TextUtils.equals(action, "openMiniProgram")) {
            // Without WeChat the mini program is not opened, and the page gets ret -1 rather than
            // an error reply.
            if (!PayManager.isWeChatInstalled(context)) {
                obj.put("ret", -1);
            } else {
                MiniProgramParams params = new MiniProgramParams();
                // Missing arguments come through as an empty string or 0 from optString and
                // optInt, so the open still goes ahead with those values.
                params.userName = args.optString("userName");
                params.path = args.optString("path");
                params.type = args.optInt("type");
                PayManager.openMiniProgram(context, 1, params);
                obj.put("ret", 0);
            }
        } else if (TextUtils.equals(action, "isInstalled")) {
            // Here ret is a boolean, unlike the int codes of openMiniProgram, so the page has to
            // read it by action.
            obj.put("ret", PayManager.isWeChatInstalled(context));
        } else {
            return false;
        }
        reply(callbackId, obj);
        return true;
    }
}
