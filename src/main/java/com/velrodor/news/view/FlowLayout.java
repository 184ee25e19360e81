/*
 * Lays children out left to right, starting a new row when the next child plus its horizontal
 * margins would pass the width inside the padding. onMeasure measures each visible child and,
 * unless a dimension is EXACTLY, reports the widest row and the summed row heights plus padding.
 * onLayout repeats the same wrapping on the measured sizes, stores each row's views, height and
 * width in the protected lists, then places rows by gravity. Gravity comes from the tag_gravity
 * attribute with default -1 and is negated for right-to-left locales.
 */
package com.velrodor.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.velrodor.drawable.StyleableRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 新闻 - 标签
 */
public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt on every onLayout; the same index in rows, rowHeights and rowWidths describes one
     * row.
     */
    protected List<List<View>> rows = new ArrayList<>();
    protected List<Integer> rowHeights = new ArrayList<>();
    protected List<Integer> rowWidths = new ArrayList<>();

    /**
     * Scratch reference for the row being filled, then reassigned to each stored row during
     * placement.
     */
    private List<View> currentRow = new ArrayList<>();
    // -1 左对齐，0 居中，1 右对齐
    private int gravity;

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.FlowLayout);
        gravity = typedArray.getInt(StyleableRes.FlowLayout_tag_gravity, -1);
        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // Right-to-left locales swap sides. -1 becomes 1, 1 becomes -1, and 0 stays centered.
        if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
            gravity = -gravity;
        }
        typedArray.recycle();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();

        int availableWidth = getWidth();
        int childCount = getChildCount();
        int verticalTotal = 0;
        int horizontalTotal = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            // The test includes the child's horizontal margins. For example, with 280 inner width,
            // a row already at 250 and a 40-wide child, 290 > 280, so a new row starts.
            if (horizontalTotal + childW + lp.leftMargin + lp.rightMargin > availableWidth - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(verticalTotal);
                rows.add(currentRow);
                rowWidths.add(horizontalTotal);

                // The closed row's totals are stored first; the new row starts with this child's
                // height, and its width is added just below.
                verticalTotal = childH + lp.topMargin + lp.bottomMargin;
                horizontalTotal = 0;
                currentRow = new ArrayList<>();
            }

            horizontalTotal += childW + lp.leftMargin + lp.rightMargin;
            verticalTotal = Math.max(verticalTotal, childH + lp.topMargin + lp.bottomMargin);
            currentRow.add(child);
        }

        // The last row is always stored, so rows has at least one entry even with no visible
        // children.
        rowHeights.add(verticalTotal);
        rowWidths.add(horizontalTotal);
        rows.add(currentRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        for (int i = 0, size = rows.size(); i < size; i++) {
            currentRow = rows.get(i);
            int height = rowHeights.get(i);
            int innerWidth = rowWidths.get(i);
            int l2, t2, r2, b2;

            switch (gravity) {
                case -1:
                    // Left gravity starts every row at the left padding.
                    left = getPaddingLeft();
                    break;
                case 1:
                    // For example, width 300, padding 10 on each side and a row 200 wide give left
                    // 90.
                    left = availableWidth - innerWidth - getPaddingRight();
                    // The stored row is reversed in place before placement, so the original first
                    // child ends up rightmost; it stays reversed until the next onLayout clears
                    // the lists.
                    Collections.reverse(currentRow);
                    break;
                case 0:
                    // The same numbers give (300 - 10 - 10 - 200) / 2 + 10 = 50.
                    left = (availableWidth - getPaddingLeft() - getPaddingRight() - innerWidth) / 2 + getPaddingLeft();
                    break;
            }

            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                l2 = left + lp.leftMargin;
                t2 = top + lp.topMargin;

                r2 = l2 + child.getMeasuredWidth();
                b2 = t2 + child.getMeasuredHeight();
                child.layout(l2, t2, r2, b2);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            // Rows stack by their tallest child, margins included.
            top += height;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int mWidth = 0;
        int mHeight = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // When the last child is GONE, the end-of-loop step below is skipped, so the final
                // row's totals are added here.
                if (i == cCount - 1) {
                    mWidth = Math.max(lineWidth, mWidth);
                    mHeight += lineHeight;
                }
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            //换行重新起头
            if (lineWidth + childW > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                mWidth = Math.max(mWidth, lineWidth);
                mHeight += lineHeight;
                lineWidth = childW;
                lineHeight = childH;
            } else {
                lineWidth += childW;
                lineHeight = Math.max(lineHeight, childH);
            }
            if (i == cCount - 1) {
                mWidth = Math.max(lineWidth, mWidth);
                mHeight += lineHeight;
            }
        }

        // EXACTLY uses the spec size; any other mode reports content plus padding without clamping
        // to the spec size.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : mWidth + getPaddingLeft() + getPaddingRight(),
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : mHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converts foreign layout params so the MarginLayoutParams casts in onMeasure and onLayout
        // succeed.
        return new MarginLayoutParams(p);
    }
}
