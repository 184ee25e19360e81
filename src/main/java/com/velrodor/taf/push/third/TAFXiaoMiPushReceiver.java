/*
 * Receives callbacks from the Xiaomi push SDK, forwarding the content of a clicked notification to
 * PushUserProvider.notifyThirdClick and reporting the token from a successful registration.
 */
package com.velrodor.taf.push.third;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.push.PushUserProvider;
import com.velrodor.taf.util.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class TAFXiaoMiPushReceiver extends PushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Logger.log("TAF_PUSH", "TAFXiaoMiPushReceiver onNotificationMessageClicked: %s", miPushMessage);
        if (miPushMessage != null && !TextUtils.isEmpty(miPushMessage.getContent())) {
            PushUserProvider.notifyThirdClick(context, miPushMessage.getContent());
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Logger.log("TAF_PUSH", "TAFXiaoMiPushReceiver onReceiveRegisterResult: %s", miPushCommandMessage);
        String cmd = miPushCommandMessage.getCommand();
        // Only the register command is handled; its first command argument is taken as the token,
        // and a null or empty argument list yields null.
        if ("register".equals(cmd)) {
            List<String> arguments = miPushCommandMessage.getCommandArguments();
            String token = arguments != null && arguments.size() > 0 ? arguments.get(0) : null;
            // A token is reported with type 4 only when the result code is 0 and the token is
            // non-empty, so a failed registration reports nothing.
            if (miPushCommandMessage.getResultCode() == 0L && !TextUtils.isEmpty(token)) {
                ThirdTokenReporter.reportToken(context, 4, token);
            }
        }
    }
}
