package com.velrodor.base2.ui.widget;

/**
 * A view that adapts its text when the app's font size setting changes.
 */
public interface AutoSizeView {

    /**
     * @param isLargerFont true when the larger font size is now in effect
     */
    void fontSizeChanged(boolean isLargerFont);
}
