/*
 * TextView that sets its alpha on every state change from its enabled and pressed flags.
 * stateAlpha holds the rule and is shared with UPStateImageView, and UPSwitchButton uses the
 * disabled value too.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows its state by transparency: half transparent while disabled, slightly
 * transparent while pressed.
 */
public class UPStateTextView extends AppCompatTextView {

    /**
     * Package-private so that the sibling widgets use the same values.
     */
    static final float ALPHA_PRESSED = 0.7f;
    static final float ALPHA_DISABLED = 0.5f;

    public UPStateTextView(Context context) {
        super(context);
    }

    public UPStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPStateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(stateAlpha(isEnabled(), isPressed()));
    }

    static float stateAlpha(boolean enabled, boolean pressed) {
        // Disabled wins over pressed: disabled gives 0.5 even while pressed, enabled and pressed
        // gives 0.7, anything else 1.
        return !enabled ? ALPHA_DISABLED : pressed ? ALPHA_PRESSED : 1f;
    }
}
