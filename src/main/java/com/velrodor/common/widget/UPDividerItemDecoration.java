/*
 * Draws a thin divider after RecyclerView items, below each item in a vertical list or to its
 * right in a horizontal one. getItemOffsets reserves a gap of mDividerHeight pixels for each
 * accepted item, and onDraw paints a bar of the same size into that gap, so both read the same
 * height, orientation and filter. Every constructor funnels into the five-argument one, which
 * loads the divider colour and height from resources.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonDimenIds;
import com.velrodor.common.AppContextHolder;

public class UPDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Optional per-item filter: accept receives the adapter position and decides whether that item
     * gets both the gap and the bar.
     */
    public interface ItemFilter {
        boolean accept(int position);
    }

    private Paint mPaint;
    private int mDividerHeight;
    private int mOrientation = RecyclerView.VERTICAL;
    private int mPaddingLeft;
    private int mPaddingRight;
    private ItemFilter mCallback;
    /**
     * False by default, so no bar is drawn for the last attached child, although getItemOffsets
     * still reserves its gap.
     */
    private boolean mEnableFooterDivider;

    public UPDividerItemDecoration(Context context) {
        this(context, 0);
    }

    public UPDividerItemDecoration(Context context, int padding) {
        // Insets only the left end of vertical dividers; the right inset is 0.
        this(context, RecyclerView.VERTICAL, padding, 0, null);
    }

    public UPDividerItemDecoration(Context context, int paddingLeft, int paddingRight) {
        this(context, RecyclerView.VERTICAL, paddingLeft, paddingRight, null);
    }

    public UPDividerItemDecoration(int padding) {
        // Uses the application context from AppContextHolder and applies the same inset to both
        // ends.
        this(AppContextHolder.getContext(), RecyclerView.VERTICAL, padding, padding, null);
    }

    public UPDividerItemDecoration(Context context, ItemFilter callback) {
        this(context, RecyclerView.VERTICAL, 0, 0, callback);
    }

    public UPDividerItemDecoration(Context context, int orientation, int paddingLeft, int paddingRight, ItemFilter callback) {
        mCallback = callback;
        mOrientation = orientation;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        // The fields are assigned before this check, but a bad value still fails construction, so
        // no instance holds an orientation other than VERTICAL or HORIZONTAL.
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }

        int dividerColor = context.getResources().getColor(ColorIds.up_common_divider_color);
        mDividerHeight = context.getResources().getDimensionPixelOffset(CommonDimenIds.up_common_divider_height);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(dividerColor);
    }

    /**
     * Each bar spans the parent's padded height and starts after the child's right margin. For
     * example, a child ending at 300 with margin 8 and height 2 fills x 308 to 310. The left and
     * right insets are not applied here.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            if (!mEnableFooterDivider && i == childSize - 1) {
                break;
            }
            final View child = parent.getChildAt(i);
            if (needItemDecoration(parent.getChildAdapterPosition(child))) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + layoutParams.rightMargin;
                final int right = left + mDividerHeight;
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * Bars run across the parent's width minus its padding and the extra insets, each sitting just
     * under the child's bottom margin where getItemOffsets left the gap.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + mPaddingLeft;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mPaddingRight;

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            if (!mEnableFooterDivider && i == childSize - 1) {
                break;
            }
            final View child = parent.getChildAt(i);
            if (needItemDecoration(parent.getChildAdapterPosition(child))) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + layoutParams.bottomMargin;
                final int bottom = top + mDividerHeight;
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * With no filter every position is accepted; a child without an adapter position passes
     * RecyclerView.NO_POSITION to the filter.
     */
    private boolean needItemDecoration(int position) {
        return mCallback == null || mCallback.accept(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);
        if (!needItemDecoration(itemPosition)) {
            return;
        }
        // The offset goes only into the bottom or right side, matching where drawVertical and
        // drawHorizontal paint.
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setDividerColor(int dividerColor) {
        mPaint.setColor(dividerColor);
    }

    /**
     * Both the reserved gap and the drawn bar read this value on their next call, so they stay the
     * same size.
     */
    public void setDividerHeight(int height) {
        mDividerHeight = height;
    }

    public void setEnableFooterDivider(boolean enabled) {
        mEnableFooterDivider = enabled;
    }
}
