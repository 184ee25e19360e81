/*
 * Receives callbacks from the vivo push SDK: a notification click forwards the message's skip
 * content to PushUserProvider.notifyThirdClick, and a new registration id is reported as a token.
 */
package com.velrodor.taf.push.third;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.push.PushUserProvider;
import com.velrodor.taf.util.Logger;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class TAFVivoPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        Logger.log("TAF_PUSH", "TAFVivoPushReceiver onNotificationMessageClicked: %s", upsNotificationMessage);
        if (upsNotificationMessage != null && !TextUtils.isEmpty(upsNotificationMessage.getSkipContent())) {
            PushUserProvider.notifyThirdClick(context, upsNotificationMessage.getSkipContent());
        }
    }

    @Override
    public void onReceiveRegId(Context context, String token) {
        Logger.log("TAF_PUSH", "TAFVivoPushReceiver onReceiveRegId: %s", token);
        // Empty ids are dropped; a valid one goes out with type 6 through ThirdTokenReporter and
        // carries no extend value.
        if (!TextUtils.isEmpty(token)) {
            ThirdTokenReporter.reportToken(context, 6, token);
        }
    }
}
