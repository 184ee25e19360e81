/*
 * Caps the height of a RecyclerView: it is measured normally, and only when the result is taller
 * than the limit is it measured again at exactly the limit, so shorter content keeps its own
 * height.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that grows with its content up to a maximum height, then scrolls.
 */
public class UPMaxHRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public UPMaxHRecyclerView(Context context) {
        super(context);
    }

    public UPMaxHRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UPMaxHRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param maxHeight in pixels; 0 or less means no limit
     */
    public void setMaxHeight(int maxHeight) {
        // Asks for a new layout only when the value actually changes.
        if (mMaxHeight != maxHeight) {
            mMaxHeight = maxHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (mMaxHeight > 0 && getMeasuredHeight() > mMaxHeight) {
            // The second pass uses EXACTLY in place of the parent's height spec, so content beyond
            // the cap scrolls; a 900px measurement with a 600 limit ends at 600.
            super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.EXACTLY));
        }
    }
}
