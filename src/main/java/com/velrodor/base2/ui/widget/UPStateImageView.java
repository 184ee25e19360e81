/*
 * ImageView that sets its own transparency from its enabled and pressed states, using the same
 * values as UPStateTextView.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its state by transparency, like {@link UPStateTextView}.
 */
public class UPStateImageView extends AppCompatImageView {

    public UPStateImageView(Context context) {
        super(context);
    }

    public UPStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on every state change, so the alpha follows press and enable. It replaces any alpha
        // set on the view elsewhere.
        setAlpha(UPStateTextView.stateAlpha(isEnabled(), isPressed()));
    }
}
