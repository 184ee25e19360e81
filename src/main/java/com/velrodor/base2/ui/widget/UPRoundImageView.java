/*
 * Rounded-corner image view that adds nothing to UPRoundImageViews; each constructor passes its
 * arguments straight through.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velrodor.common.widget.UPRoundImageViews;

/**
 * Image with rounded corners, as {@link UPRoundImageViews}.
 */
public class UPRoundImageView extends UPRoundImageViews {

    public UPRoundImageView(Context context) {
        super(context);
    }

    public UPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
