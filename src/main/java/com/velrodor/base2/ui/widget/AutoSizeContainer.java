package com.velrodor.base2.ui.widget;

/**
 * Screen that tells its registered {@link AutoSizeView}s about font size changes. Views register
 * while attached to a window.
 */
public interface AutoSizeContainer {

    void addView(AutoSizeView autoSizeView);

    void removeView(AutoSizeView autoSizeView);
}
