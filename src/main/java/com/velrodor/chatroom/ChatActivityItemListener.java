/*
 * Passes the given maximum click count to the parent multi-click listener. Both click callbacks
 * have empty bodies, and the activity argument is not stored.
 */
package com.velrodor.chatroom;

import android.view.View;

import com.velrodor.common.util.ViewClickUtil;

class ChatActivityItemListener extends ViewClickUtil.MultiClickListener{

    ChatActivityItemListener(ChatActivity activity, int maxClickCount) {
        super(maxClickCount);
    }

    @Override
    public void onMultiClick(View v, int previousCount) {
    }

    @Override
    public void onSingleClick(View v) {
    }
}
