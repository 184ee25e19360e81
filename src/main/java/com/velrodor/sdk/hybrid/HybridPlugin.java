package com.velrodor.sdk.hybrid;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bridge module of UPHybridFragment. A page calls it by name; handle() answers true when it
 * knows the action and later answers the page through reply/replyError.
 */
public abstract class HybridPlugin {
    private final String name;
    private UPHybridFragment host;
    /**
     * The host's activity, set before onCreate.
     */
    protected Context context;

    public HybridPlugin(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    void attach(UPHybridFragment fragment) {
        host = fragment;
        context = fragment.getActivity();
        onCreate();
    }

    public abstract boolean handle(String callbackId, String action, JSONObject args) throws JSONException;

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent data) throws JSONException {
    }

    protected UPHybridFragment getHost() {
        return host;
    }

    public void reply(String callbackId, JSONObject data) {
        if (host != null) {
            host.sendResult(callbackId, data, null);
        }
    }

    public void replyError(String callbackId, String message) {
        if (host != null) {
            host.sendResult(callbackId, null, message);
        }
    }

    public void startActivityForResult(String callbackId, Intent intent, int requestCode) {
        if (host != null) {
            host.startPluginActivity(this, callbackId, intent, requestCode);
        }
    }
}
