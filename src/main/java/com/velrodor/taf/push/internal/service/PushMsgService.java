package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.push.data.PushMessage;

/**
 * The message side of the push channel: each heartbeat fetches the bound user's new messages,
 * which reach the app as {@link TafMessageHelper#ACTION_PUSH_MESSAGE}; a clicked notification
 * ({@link #ACTION_MSG_CLICK}, the message in extra "data") is marked read in the message centre.
 */
final class PushMsgService extends BaseService {
    static final String ACTION_MSG_CLICK = "com.velrodor.notification.android.ACTION_MSG_CLICK";

    PushMsgService(Context context) {
        super(context);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null && HeartbeatService.ACTION_HEARTBEAT.equals(intent.getAction())) {
            TafMessageHelper.requestColumnList(context, TafMessageHelper.boundUid(context), "", null);
        } else if (intent != null && ACTION_MSG_CLICK.equals(intent.getAction())) {
            PushMessage msg = intent.getParcelableExtra("data");
            if (msg != null) {
                TafMessageHelper.onMessageClicked(context, msg.groupKey, msg.groupType, msg.type, msg.subtype, msg.msgId);
            }
        }
    }
}
