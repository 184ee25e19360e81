package com.velrodor.base2.ui.theme;

import android.content.Context;

import com.velrodor.common.AppConfig;

/**
 * Day/night theme state, kept in the app preferences. Theme mode 0 is always day, 1 always night,
 * 2 night only during the night period (which the app sets from the time of day).
 */
public class ThemeHelper {

    public static final int MODE_DAY = 0;
    public static final int MODE_NIGHT = 1;
    public static final int MODE_AUTO = 2;

    protected ThemeHelper() {
    }

    public static int getThemeMode(Context context) {
        return AppConfig.getThemeMode(context);
    }

    public static void setThemeMode(Context context, int mode) {
        AppConfig.setThemeMode(context, mode);
    }

    /**
     * Records whether it is now the night period.
     */
    public static void setNightMode(Context context, boolean nightPeriod) {
        AppConfig.setNightPeriod(context, nightPeriod);
    }

    public static boolean isNightPeriod(Context context) {
        return AppConfig.isNightPeriod(context);
    }

    /**
     * Whether the night theme is in effect under the current mode.
     */
    public static boolean isNightMode(Context context) {
        return AppConfig.isNightMode(context);
    }

    /**
     * Name of the theme in effect, as web pages take it: "black" at night, else "white".
     */
    public static String getTheme(Context context) {
        return isNightMode(context) ? "black" : "white";
    }
}
