/*
 * Builds a vertical, centred LinearLayout in code, with an ImageView above a centred TextView.
 * setIconAndText fills both from resource ids.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自选页快捷入口: 图标在上, 文字在下
 */
public class UPOptionalBadgeView extends LinearLayout {
    private final ImageView mIconView;
    private final TextView mTextView;

    public UPOptionalBadgeView(Context context) {
        // Passes null attrs, so both constructors build the same two children.
        this(context, null);
    }

    public UPOptionalBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIconView = new ImageView(context);
        addView(mIconView);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView);
    }

    /**
     * Both arguments are resource ids; setText(int) throws Resources.NotFoundException for an id
     * that does not exist.
     */
    public void setIconAndText(int iconRes, int textRes) {
        mIconView.setImageResource(iconRes);
        mTextView.setText(textRes);
    }
}
