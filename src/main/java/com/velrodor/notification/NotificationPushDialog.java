/*
 * Wraps one alert dialog for a push message. setMessage fills in the title and digest and picks
 * the buttons by whether the message has a URL; show then displays the dialog unless the activity
 * is finishing.
 */
package com.velrodor.notification;

import android.app.Activity;
import android.text.TextUtils;

import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.taf.push.data.PushMessage;

/**
 * 前台收到弹窗类推送时显示的对话框:标题和摘要,有链接时可点"查看"打开。
 */
public class NotificationPushDialog {

    private final Activity mActivity;
    private final UPAlertDialog mDialog;

    public NotificationPushDialog(Activity activity) {
        mActivity = activity;
        mDialog = new UPAlertDialog(activity);
    }

    public void setMessage(final PushMessage msg) {
        // A null message leaves the dialog unchanged.
        if (msg == null) {
            return;
        }
        mDialog.setTitle(msg.title);
        mDialog.setMessage(msg.digest);
        if (TextUtils.isEmpty(msg.url)) {
            mDialog.setConfirmButton("知道了", null);
        } else {
            mDialog.setCancelButton("关闭", null);
            // Hands the message to the same handler that NotificationClickService uses for a
            // notification tap.
            mDialog.setConfirmButton("查看", v -> PushNotifier.onMessageClick(mActivity, msg));
        }
    }

    public void show() {
        if (!mActivity.isFinishing()) {
            mDialog.show();
        }
    }
}
