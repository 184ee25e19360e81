/*
 * Answers the "getTAFInfo" action with the channel read from TAFCache under the key tafChannel;
 * any other action returns false.
 */
package com.velrodor.common.webview.handler;

import android.text.TextUtils;
import android.util.Log;

import com.velrodor.common.AppContextHolder;
import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.taf.TAFCache;

import org.json.JSONException;
import org.json.JSONObject;

public class TafInfoHandler extends HybridPlugin {
    public TafInfoHandler() {
        super("TAFInfo");
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Font", "callbackId : " + callbackId + " action: " + action);
        Log.d("Font", "args : " + args.toString());
        if (TextUtils.equals(action, "getTAFInfo")) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("tafChannel", TAFCache.getCurrentChannel(AppContextHolder.getContext()));
                reply(callbackId, obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // true is returned even when building the reply failed, in which case no reply is
            // sent.
            return true;
        }
        return false;
    }
}
