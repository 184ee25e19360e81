package com.velrodor.base2.ui.theme;

import android.content.Context;

import com.velrodor.common.ChatRoomVisibilityState;

/**
 * Display settings kept in the app preferences.
 */
public final class ThemeSettings {

    private ThemeSettings() {
    }

    /**
     * Whether the user chose a font size above the standard one (font size level above 0).
     */
    public static boolean isBigFont(Context context) {
        return ChatRoomVisibilityState.getFontSize(context) > 0;
    }
}
