/*
 * Lays out adapter-supplied children left to right with columnSpace between them, wrapping to a
 * new line when the next child would pass the right padding. Every line has the same lineHeight,
 * separated by lineSpace. onMeasure computes all positions into childRects through bindPosition
 * and takes its height from the last rectangle, and onLayout then places the children from that
 * cache.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velrodor.common.CommonStyleables;

// 标签流式布局View
public class UPAdapterFlowView extends UPAdapterViewGroup {
    /**
     * Every child is measured to exactly this height; the default is 0.
     */
    private int lineHeight;
    private int lineSpace;
    private int columnSpace;
    /**
     * One rectangle per child from the last measure pass; onLayout does nothing if the child count
     * has since changed.
     */
    private Rect[] childRects;

    public UPAdapterFlowView(Context context) {
        this(context, null);
    }

    public UPAdapterFlowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPAdapterFlowView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, CommonStyleables.UPAdapterFlowView, defStyle, 0);
        lineHeight = a.getDimensionPixelSize(CommonStyleables.UPAdapterFlowView_upAdapterFlowView_lineHeight, 0);
        lineSpace = a.getDimensionPixelSize(CommonStyleables.UPAdapterFlowView_upAdapterFlowView_lineSpace, 0);
        columnSpace = a.getDimensionPixelSize(CommonStyleables.UPAdapterFlowView_upAdapterFlowView_columnSpace, 0);
        a.recycle();
    }

    /**
     * For example, with width 300, padding 10 on each side, columnSpace 8 and children 120 wide:
     * the first spans 10 to 130, the second 138 to 258, and the third would end at 386, past 290,
     * so it wraps to left 10 with top increased by lineHeight plus lineSpace.
     */
    private void bindPosition(int width) {
        childRects = null;
        int count = getChildCount();
        if (count == 0) {
            return;
        }

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int availableWidth = width - paddingLeft - paddingRight;
        int maxRight = width - paddingRight;
        int itemHeight = lineHeight;
        childRects = new Rect[count];
        int left = paddingLeft;
        int top = paddingTop;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The width is capped at the available line width, while the height is forced to the
            // line height.
            measureChild(child, MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));

            int itemWidth = child.getMeasuredWidth();
            if (left + itemWidth > maxRight) {
                left = paddingLeft;
                top += itemHeight + lineSpace;
            }
            childRects[i] = new Rect(left, top, left + itemWidth, top + itemHeight);
            left += itemWidth + columnSpace;
        }
    }

    @Override
    protected void measureChild(View child, int widthMeasureSpec, int heightMeasureSpec) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Passing 0 as padding means the children's margins are not taken into account.
        final int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
        final int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Guards against children added or removed after the last measure.
        if (childRects == null || childRects.length != count) {
            return;
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            Rect rect = childRects[i];
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSpecSize;
        int height = heightSpecSize;
        bindPosition(width);
        // Unless the height is exact, it becomes the bottom of the last row plus the bottom
        // padding, or just the vertical padding when there are no children.
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            int top = getPaddingTop();
            if (childRects != null && childRects.length > 0) {
                top = childRects[childRects.length - 1].bottom;
            }
            height = top + getPaddingBottom();
        }

        setMeasuredDimension(width, height);
    }
}
