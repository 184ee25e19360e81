/*
 * Controls the app's day and night theme. initTheme sets AppCompat's default night mode from the
 * stored flag, reset from the clock when asked. It registers one object as both a broadcast
 * receiver and an activity lifecycle callback. sendNightModeBroadcast sends an in-package
 * broadcast when the theme mode changes or, in mode 2, when the day or night period has flipped.
 * The receiver then stores the mode, reapplies night mode and recreates each tracked activity that
 * is not finishing. Night runs from 19:00 to 05:59 wherever the clock is checked.
 */
package com.velrodor;

import android.os.Build;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.velrodor.base2.ui.theme.ThemeHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UPThemeManager {

    public static void initTheme(Application app, boolean reset) {
        if (reset) {
            int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // For example, 18:59 is day, 19:00 is night, 05:59 is night and 06:00 is day.
            boolean isStartNightMode = hourOfDay >= 19 || hourOfDay < 6;
            ThemeHelper.setNightMode(app, isStartNightMode);
        }

        // Only the default mode is written here, so no running activity is recreated by this call.
        applyNightMode(ThemeHelper.isNightMode(app) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        // 注册主题变化接收器
        ChangeNightModeReceiver nightModeReceiver = new ChangeNightModeReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(nightModeReceiver, new IntentFilter("UpdateNightModeActivity.ACTION_UPDATE_NIGHT_MODE"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(nightModeReceiver, new IntentFilter("UpdateNightModeActivity.ACTION_UPDATE_NIGHT_MODE"));
        }
        app.registerActivityLifecycleCallbacks(nightModeReceiver);
    }

    // 通过反射设置 AppCompatDelegate 的默认夜间模式
    static Field cachedNightModeField;

    /**
     * Writes the mode into AppCompatDelegate's private static default field through reflection,
     * looking the field up once and caching it. If the lookup or the write fails, the mode is
     * silently left as it was.
     */
    static void applyNightMode(int mode) {
        Field mode_field;
        if (cachedNightModeField == null) {
            try {
                mode_field = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
                mode_field.setAccessible(true);
                cachedNightModeField = mode_field;
            } catch (Throwable t) {
                // ignored
            }
        }
        if ((mode_field = cachedNightModeField) != null) {
            try {
                mode_field.setInt(AppCompatDelegate.class, mode);
            } catch (Throwable t) {
                // ignored
            }
        }
    }

    public static class ChangeNightModeReceiver extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {

        /**
         * Holds only AppCompatActivity instances, added on creation and removed on destruction, so
         * recreation reaches only live activities.
         */
        private List<Activity> activities = new ArrayList<>(4);

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra reads as mode 0.
                int themeMode = intent.getIntExtra("EXTRA_THEME_MODE", 0);

                if (ThemeHelper.getThemeMode(context) != themeMode) {
                    ThemeHelper.setThemeMode(context, themeMode);
                }

                // 模式 2：按时间段自动切换
                if (themeMode == 2) {

                    int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    boolean isStartNightMode = hourOfDay >= 19 || hourOfDay < 6;

                    ThemeHelper.setNightMode(context, isStartNightMode);
                }

                applyNightMode(ThemeHelper.isNightMode(context) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

                // Recreating makes each activity reload its resources under the newly applied
                // mode, and activities already finishing are skipped.
                for (Activity activity : activities) {
                    if (!activity.isFinishing()) {
                        ActivityCompat.recreate(activity);
                    }
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof AppCompatActivity) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }

    public static void sendNightModeBroadcast(Context context, int themeMode) {
        boolean isNowNightMode = false;
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        isNowNightMode = hourOfDay >= 19 || hourOfDay < 6;
        // True when the clock's period differs from the stored night period, such as a stored day
        // period at 20:00.
        boolean changed = isNowNightMode != ThemeHelper.isNightPeriod(context);
        int currentThemeMode = ThemeHelper.getThemeMode(context);
        // Sends only when the mode is switched, or in mode 2 when the period has flipped;
        // otherwise nothing is sent.
        if (currentThemeMode != themeMode || (currentThemeMode == 2 && changed)) {
            Intent intent = new Intent("UpdateNightModeActivity.ACTION_UPDATE_NIGHT_MODE");
            // Limits delivery to this package, matching the receiver's not-exported registration.
            intent.setPackage(context.getPackageName());

            intent.putExtra("EXTRA_THEME_MODE", themeMode);
            /*当没有接收者时，直接 try catch*/
            try {
                context.sendBroadcast(intent);
            } catch (Throwable ex) {
                // ignored
            }
        }
    }
}
