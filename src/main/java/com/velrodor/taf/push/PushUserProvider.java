package com.velrodor.taf.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.push.data.PushMessage;
import com.velrodor.taf.util.Logger;

/**
 * Hands push events to the app that uses the push channel.
 */
public final class PushUserProvider {
    /** The extra of the launch intent that carries a clicked message. */
    public static final String EXTRA_MESSAGE = "data";

    private PushUserProvider() {
    }

    /**
     * A vendor notification was clicked: the payload is the message as JSON. The message is marked
     * read in the message centre and the app is brought up with it in extra "data".
     */
    public static void notifyThirdClick(Context context, String payload) {
        PushMessage msg;
        try {
            msg = PushMessage.fromJson(payload);
        } catch (Exception e) {
            Logger.log("TAF_PUSH", "[PushUserProvider] bad payload: %s", payload);
            return;
        }
        TafMessageHelper.onMessageClicked(context, msg.groupKey, msg.groupType, msg.type, msg.subtype, msg.msgId);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.putExtra(EXTRA_MESSAGE, msg);
        if (!TextUtils.isEmpty(msg.url)) {
            // LaunchActivity opens the page named by the data uri's "url" parameter.
            launch.setData(Uri.parse("velrodor://home/main").buildUpon().appendQueryParameter("url", msg.url).build());
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}
