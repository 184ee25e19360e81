package com.velrodor.base2.ui.theme;

/**
 * Same theme state as {@link ThemeHelper}.
 */
public final class ThemeUtils extends ThemeHelper {

    private ThemeUtils() {
    }
}
