package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.push.data.PushMessage;

/**
 * Takes the push messages the app hands back: a clicked notification
 * ({@link #ACTION_MSG_CLICK}, the message in extra "data") is marked read in the message centre.
 */
final class PushMsgService extends BaseService {
    static final String ACTION_MSG_CLICK = "com.velrodor.notification.android.ACTION_MSG_CLICK";

    PushMsgService(Context context) {
        super(context);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null && ACTION_MSG_CLICK.equals(intent.getAction())) {
            PushMessage msg = intent.getParcelableExtra("data");
            if (msg != null) {
                TafMessageHelper.onMessageClicked(context, msg.groupKey, msg.groupType, msg.type, msg.subtype, msg.msgId);
            }
        }
    }
}
