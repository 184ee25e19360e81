package com.velrodor.base2.ui.theme;

/**
 * Same theme state as {@link ThemeHelper}.
 */
public final class ThemeManager extends ThemeHelper {

    private ThemeManager() {
    }
}
