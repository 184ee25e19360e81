/*
 * Forwards each scroll position change of NestedScrollView to one optional listener, after the
 * base class has handled it.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports every scroll position change to its callbacks.
 */
public class UPNestedScrollView extends NestedScrollView {

    public interface Callbacks {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Only one listener is held. Setting another replaces it, and setting null stops the
     * forwarding.
     */
    private Callbacks mCallbacks;

    public UPNestedScrollView(Context context) {
        super(context);
    }

    public UPNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called on every position change, including scrolls from code and flings, so the callback
        // should stay light.
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
