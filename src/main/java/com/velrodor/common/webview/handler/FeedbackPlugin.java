/*
 * Handles only send. It builds a mailto SENDTO intent from the args, starts it when some activity
 * can take it, and replies ret 0 or -1.
 */
package com.velrodor.common.webview.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Feedback": the page's feedback form hands its text to a mail app ("send", args email,
 * subject, content).
 */
public class FeedbackPlugin extends HybridPlugin {
    public FeedbackPlugin() {
        super("Feedback");
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        if (!TextUtils.equals(action, "send")) {
            return false;
        }
        // optString yields empty text for a missing key, so a request without email still builds a
        // mailto URI with a blank address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.optString("email")));
        intent.putExtra(Intent.EXTRA_SUBJECT, args.optString("subject"));
        intent.putExtra(Intent.EXTRA_TEXT, args.optString("content"));
        JSONObject obj = new JSONObject();
        // Checking resolveActivity first avoids the exception startActivity throws when no mail
        // app exists; that case is reported as ret -1.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            obj.put("ret", 0);
        } else {
            obj.put("ret", -1);
        }
        reply(callbackId, obj);
        return true;
    }
}
