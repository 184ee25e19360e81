/*
 * Answers isNotifyEnabled with the result of CommonUtil and opens the system notification page for
 * openNotifySetting; any other action returns false as unhandled.
 */
package com.velrodor.common.webview.handler;

import android.text.TextUtils;

import com.velrodor.common.util.CommonUtil;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Message": whether the app may post notifications ("isNotifyEnabled") and the system page to
 * allow them ("openNotifySetting").
 */
public class MessagePlugin extends HybridPlugin {
    public MessagePlugin() {
        super("Message");
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "isNotifyEnabled")) {
            JSONObject obj = new JSONObject();
            obj.put("ret", CommonUtil.areNotificationsEnabled(context));
            reply(callbackId, obj);
        } else if (TextUtils.equals(action, "openNotifySetting")) {
            // openNotifySetting sends no reply, so the page's callback for this action is never
            // answered here.
            CommonUtil.openNotificationSettings(context);
        } else {
            return false;
        }
        return true;
    }
}
