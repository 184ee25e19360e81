/*
 * Measures the pager to the height of one registered page view. mViews maps positions to page
 * roots, and mCurrentPosition selects which of them onMeasure uses. resetHeight switches that
 * position and forces WRAP_CONTENT, so the incoming height spec is not EXACTLY and the custom
 * measure applies. With no view registered for the current position, the pager measures as a plain
 * ViewPager.
 */
package com.velrodor.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows the page being shown. Each page registers its root view with
 * {@link #setViewForPosition(View, int)}; {@link #resetHeight(int)} then sizes the pager to that
 * page's content.
 */
public class AutoHeightViewPager extends ViewPager {

    /**
     * Position to page root; registering again for a position replaces the entry, and entries are
     * never removed.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private int mCurrentPosition;

    public AutoHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForPosition(View view, int position) {
        mViews.put(position, view);
        // Only the page currently selected triggers a relayout; views for other positions wait
        // until resetHeight picks them.
        if (position == mCurrentPosition) {
            requestLayout();
        }
    }

    /**
     * Sizes the pager to the page at this position.
     */
    public void resetHeight(int position) {
        mCurrentPosition = position;
        // With no view registered, only the position is stored; a later setViewForPosition for
        // that position then requests the layout.
        if (mViews.get(position) != null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                // An EXACTLY height spec would bypass the custom measure, so any fixed height is
                // replaced by WRAP_CONTENT.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
            }
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = mViews.get(mCurrentPosition);
        if (view != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // An UNSPECIFIED height lets the page report its full content height; for example, a
            // 600 px page with 10 px top and bottom padding yields an exact 620 px spec for the
            // pager.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
