/*
 * Dispatches open, login and close. Only an empty open url gets a reply, as an error; the other
 * handled actions return true without replying.
 */
package com.velrodor.common.webview.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Navigation": the page opens an app link or web page ("open"), asks for the login screen
 * ("login") or closes its screen ("close").
 */
public class NavigationPlugin extends HybridPlugin {
    public NavigationPlugin() {
        super("Navigation");
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "open")) {
            String url = args.optString("url");
            if (TextUtils.isEmpty(url)) {
                // A missing url key also lands here, since optString yields empty text for it.
                replyError(callbackId, "url is empty");
            } else {
                UrlOpener.open(context, url);
            }
        } else if (TextUtils.equals(action, "login")) {
            RouterUtil.openLoginWithFlags(context);
        } else if (TextUtils.equals(action, "close")) {
            // close finishes the screen only when the context is an Activity; otherwise it does
            // nothing yet still returns true.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            return false;
        }
        return true;
    }
}
