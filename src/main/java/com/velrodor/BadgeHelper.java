/*
 * Clamps the count to zero or more and writes it to the notification when one is given. Then sends
 * a badge broadcast naming the app package and the class of its launch activity. The notification
 * number is set before the launch lookup, so it is updated even when no broadcast goes out.
 */
package com.velrodor;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标:随通知时写到通知的数量上,同时发出桌面通用的角标广播。
 */
public final class BadgeHelper {

    private BadgeHelper() {
    }

    /**
     * @param notification 随角标一起发出的通知,可为 null
     * @param count        未读数,小于 0 按 0 处理
     */
    public static void updateBadge(Context context, Notification notification, int count) {
        int badge = Math.max(0, count);
        if (notification != null) {
            notification.number = badge;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch != null ? launch.getComponent() : null;
        // Without a launch intent or its component there is no class name for the broadcast, so
        // the method stops after the notification step.
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badge);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
