/*
 * Posts push messages as system notifications and tells whether the app's main process is in the
 * foreground. showNotification wraps a message in a click intent aimed at an app service and
 * passes it to buildAndNotify. buildAndNotify makes sure the default channel exists, picks icons
 * by API level, and softens alerting in the window that isQuietHours checks (after 22:00 or before
 * 08:00). It then posts under a fixed tag, with the message's pushId as the notification id.
 * isAppInForeground stands apart from this path and is what PushNotifier uses to choose between
 * system and in-app display.
 */
package com.velrodor.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.taf.push.data.PushMessage;
import com.velrodor.taf.util.Logger;
import com.wanlong.gjd.R;

import java.util.Calendar;
import java.util.List;

public class NotificationHelper {

    /**
     * Every failure in the channel, icon and posting steps is swallowed, so a notification can
     * fail to appear without any error reaching the caller.
     */
    private static void buildAndNotify(Context context, String ticker, String title, String content, PendingIntent pendingIntent, int pushId) {
        if(Build.VERSION.SDK_INT >= 26) {
            try {
                NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // This runs on every post; creating a channel whose id already exists keeps the
                // user's settings for that channel, so repeating the call does not reset them.
                NotificationChannel mChannel = new NotificationChannel("channel_default_notification", context.getString(R.string.notification_channel_default), NotificationManager.IMPORTANCE_DEFAULT);
                mNM.createNotificationChannel(mChannel);
            } catch(Exception e_) {
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_default_notification");
        // -1 sets every default bit (sound, vibration and lights), and auto-cancel removes the
        // notification once its content intent fires.
        builder.setTicker(ticker).setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setAutoCancel(true).setDefaults(-1);
        if(Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.drawable.notification_icon_small);
            Bitmap largeIcon = null;
            try {
                // decodeResource returns null instead of throwing when the resource cannot be
                // decoded as a bitmap, for example a vector or adaptive icon, hence the null check
                // below.
                largeIcon = BitmapFactory.decodeResource(context.getResources(), StatusBarUtils.getAppIconRes(context));
            } catch(Exception ex) {
            }
            if(largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
        } else {
            // Before API 21 the app icon itself is the small icon, and no large icon is set.
            builder.setSmallIcon(StatusBarUtils.getAppIconRes(context));
        }
        if(isQuietHours()) {
            // clears the sound, vibrate and lights defaults; from API 26 the channel decides, so the
            // notification is also posted as a group child that only the summary may alert for
            builder.setDefaults(8);
            builder.setGroup("quiet_hours").setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
        }
        Notification notification = null;
        // build() exists only from API 16; older versions fall back to the deprecated
        // getNotification().
        if(Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            //noinspection deprecation
            notification = builder.getNotification();
        }
        Logger.d("UP_NOTIFICATION", content);
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // The pair of fixed tag and pushId identifies the notification, so a later message
            // with the same pushId replaces this one instead of adding a second entry.
            notificationManager.notify("UP_NOTIFICATION", pushId, notification);
        } catch(Exception ex) {
        }
    }

    public static void showNotification(Context context, PushMessage msg) {
        // The explicit package limits the click action to this app's own components, and the class
        // loader lets the receiving side unparcel the PushMessage extra.
        Intent intent = new Intent("com.velrodor.notification.android.ACTION_NOTIFICATION_CLICK");
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", msg);
        intent.setExtrasClassLoader(msg.getClass().getClassLoader());
        // pushId is also the request code, so FLAG_UPDATE_CURRENT makes a later message with the
        // same pushId reuse this PendingIntent with the new extras; FLAG_IMMUTABLE stops the
        // receiver from changing them.
        PendingIntent pendingIntent = PendingIntent.getService(context, msg.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // digest is used both as the ticker and as the body text.
        buildAndNotify(context, msg.digest, msg.title, msg.digest, pendingIntent, msg.pushId);
    }

    /**
     * Only a process whose name equals the package name counts, and its importance must be exactly
     * IMPORTANCE_FOREGROUND, so a merely visible state returns false. A null context, service or
     * process list also gives false.
     */
    public static boolean isAppInForeground(Context context) {
        if(context == null) return false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(manager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if(processes == null || processes.isEmpty()) {
            return false;
        }
        String packageName = context.getPackageName();
        for(ActivityManager.RunningAppProcessInfo process : processes) {
            if(TextUtils.equals(process.processName, packageName)) {
               if(process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                   return true;
               }
            }
        }
        return false;
    }

    /**
     * True when the current local time is strictly after 22:00:00.000 today or before 08:00:00.000
     * today; both bounds are built from the same now. Examples: 23:30 is after 22:00, giving true;
     * 07:59 is before 08:00, giving true; 12:00 passes neither test, giving false; exactly
     * 22:00:00.000 is not after the bound, giving false.
     */
    private static boolean isQuietHours() {
        long now = System.currentTimeMillis();
        Calendar calendarWeek = Calendar.getInstance();
        calendarWeek.setTimeInMillis(now);
        calendarWeek.set(Calendar.HOUR_OF_DAY, 22);
        calendarWeek.set(Calendar.MINUTE, 0);
        calendarWeek.set(Calendar.SECOND, 0);
        calendarWeek.set(Calendar.MILLISECOND, 0);
        Calendar calendarWeekEnd = Calendar.getInstance();
        calendarWeekEnd.setTimeInMillis(now);
        calendarWeekEnd.set(Calendar.HOUR_OF_DAY, 8);
        calendarWeekEnd.set(Calendar.MINUTE, 0);
        calendarWeekEnd.set(Calendar.SECOND, 0);
        calendarWeekEnd.set(Calendar.MILLISECOND, 0);
        if(now > calendarWeek.getTimeInMillis() || now < calendarWeekEnd.getTimeInMillis()) {
            return true;
        }
        return false;
    }
}
