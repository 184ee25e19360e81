/*
 * Receives callbacks from the Meizu push SDK: registration results forward the push id as a token,
 * and notification clicks forward the custom content to the app. The tag, alias, switch and
 * unregister callbacks do nothing.
 */
package com.velrodor.taf.push.third;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.velrodor.taf.push.PushUserProvider;
import com.velrodor.taf.util.Logger;

public class TAFMeizuPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegister(Context context, String pushId) {
        Logger.log("TAF_PUSH", "TAFMeizuPushReceiver onRegister: %s", pushId);
        // An empty push id is dropped; a valid one is reported with type 7, the same type
        // onRegisterStatus uses, so either callback can deliver the id.
        if (!TextUtils.isEmpty(pushId)) {
            ThirdTokenReporter.reportToken(context, 7, pushId);
        }
    }

    @Override
    public void onUnRegister(Context context, boolean unregistered) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Logger.log("TAF_PUSH", "TAFMeizuPushReceiver onRegisterStatus: %s", registerStatus);
        // registerStatus is null-checked before its push id is read, because a missing status and
        // an empty id both mean there is nothing to report.
        if (registerStatus != null && !TextUtils.isEmpty(registerStatus.getPushId())) {
            ThirdTokenReporter.reportToken(context, 7, registerStatus.getPushId());
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        Logger.log("TAF_PUSH", "TAFMeizuPushReceiver onNotificationClicked: %s", mzPushMessage);
        // Only the self-defined content string is forwarded; a click whose message lacks it is
        // logged and ignored.
        if (mzPushMessage != null && !TextUtils.isEmpty(mzPushMessage.getSelfDefineContentString())) {
            PushUserProvider.notifyThirdClick(context, mzPushMessage.getSelfDefineContentString());
        }
    }
}
