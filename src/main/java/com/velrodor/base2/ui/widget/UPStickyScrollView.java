/*
 * Keeps tagged children pinned at a set distance below the top edge by shifting them down as the
 * content scrolls past. After each layout it walks the content tree and collects every view whose
 * tag equals "sticky". Each scroll change and each new stop line recomputes their shifts, and
 * scroll changes then go to the listener. The shifts are translations only, so the children keep
 * their layout positions.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll view whose children tagged "sticky" stop at {@link #setStickyTopY(int)} pixels from the
 * top once scrolled up to it, instead of leaving the screen. Every scroll is reported to the
 * {@link OnScrollChangeListener}.
 */
public class UPStickyScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";

    public interface OnScrollChangeListener {
        void onScrollChange(UPStickyScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Rebuilt on every layout, so views that are added or retagged are picked up on the next
     * layout pass.
     */
    private final List<View> mStickyViews = new ArrayList<>();
    private OnScrollChangeListener mListener;
    private int mStickyTopY;

    public UPStickyScrollView(Context context) {
        super(context);
    }

    public UPStickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPStickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    /**
     * Distance from the top at which sticky children stop.
     */
    public void setStickyTopY(int stickyTopY) {
        mStickyTopY = stickyTopY;
        updateStickyViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mStickyViews.clear();
        if (getChildCount() > 0) {
            // NestedScrollView holds a single direct child, and the search starts there. That
            // child can be sticky itself.
            collectStickyViews(getChildAt(0));
        }
        updateStickyViews();
    }

    private void collectStickyViews(View view) {
        // Compared with equals, so any tag other than the string "sticky" is ignored.
        if (STICKY_TAG.equals(view.getTag())) {
            mStickyViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectStickyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyViews();
        if (mListener != null) {
            mListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    private void updateStickyViews() {
        int scrollY = getScrollY();
        for (View view : mStickyViews) {
            int top = topInContent(view);
            // Example: a view 300px down the content with a stop line of 50 at scroll 280 gives
            // 280 + 50 - 300 = 30px, keeping it 50px from the top. At scroll 200 the result is
            // negative and clamps to 0.
            float shift = Math.max(0, scrollY + mStickyTopY - top);
            view.setTranslationY(shift);
            // Raises pinned views above siblings they slide over.
            view.setTranslationZ(shift > 0 ? 1f : 0f);
        }
    }

    /**
     * Adds getTop up the parents and stops at the scroll view's direct child without adding that
     * child's own offset, so the result is the view's position within the content.
     */
    private int topInContent(View view) {
        int top = 0;
        View v = view;
        while (v != null && v.getParent() != this) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return top;
    }
}
