package com.velrodor.common.webview.handler;

import android.text.TextUtils;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Privacy": whether the user agreed to the privacy policy ("isAgreed"), and the agreement given
 * on the policy page ("agree").
 */
public class PrivacyPlugin extends HybridPlugin {
    public PrivacyPlugin() {
        super("Privacy");
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "isAgreed")) {
            JSONObject obj = new JSONObject();
            obj.put("ret", ChatRoomVisibilityState.isPrivacyPolicyAgreed(context));
            reply(callbackId, obj);
        } else if (TextUtils.equals(action, "agree")) {
            ChatRoomVisibilityState.setPrivacyPolicyAgreed(context, true);
        } else {
            return false;
        }
        return true;
    }
}
