package com.velrodor.common.webview.handler;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Font": the text scale the app shows at ("getFontScale"), so the page sizes its text alike.
 */
public class FontPlugin extends HybridPlugin {
    public FontPlugin() {
        super("Font");
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getFontScale")) {
            JSONObject obj = new JSONObject();
            obj.put("ret", (double) context.getResources().getConfiguration().fontScale);
            reply(callbackId, obj);
            return true;
        }
        return false;
    }
}
