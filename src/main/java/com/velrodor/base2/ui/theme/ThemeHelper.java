package com.velrodor.base2.ui.theme;

import android.content.Context;

import com.velrodor.common.ChatRoomVisibilityState;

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
        return ChatRoomVisibilityState.getThemeMode(context);
    }

    public static void setThemeMode(Context context, int mode) {
        ChatRoomVisibilityState.setThemeMode(context, mode);
    }

    /**
     * Records whether it is now the night period.
     */
    public static void setNightMode(Context context, boolean nightPeriod) {
        ChatRoomVisibilityState.setNightPeriod(context, nightPeriod);
    }

    public static boolean isNightPeriod(Context context) {
        return ChatRoomVisibilityState.isNightPeriod(context);
    }

    /**
     * Whether the night theme is in effect under the current mode.
     */
    public static boolean isNightMode(Context context) {
        return ChatRoomVisibilityState.isNightMode(context);
    }

    /**
     * Name of the theme in effect, as web pages take it: "black" at night, else "white".
     */
    public static String getTheme(Context context) {
        return isNightMode(context) ? "black" : "white";
    }
}
