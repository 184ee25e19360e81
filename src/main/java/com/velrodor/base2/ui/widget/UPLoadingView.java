/*
 * ProgressBar that every constructor puts into indeterminate mode, so it spins without a progress
 * value whether it is created in code or from a layout.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning indicator shown while a list loads.
 */
public class UPLoadingView extends ProgressBar {

    public UPLoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public UPLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public UPLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
