/*
 * A custom view that draws grouped vertical bars. updateBarItems copies the groups and labels,
 * clears loading and requests a new layout. onMeasure sizes the width from the group count. onDraw
 * draws the axes, then each bar scaled against the largest value and multiplied by mProgress,
 * which showAnimation drives from 0 to 1. Every drawn bar writes its rectangle and Region back
 * onto its BarBean. While loading, only a centred text is drawn.
 */
package com.velrodor.common.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.entity.BarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bar chart: one group of bars per x label, all groups scaled to the largest value, with
 * the labels under the bars and an optional y axis line. Bars can grow in with an animation; while
 * loading only a "加载中" text is shown.
 */
public class UPBarVerticalChart extends View {

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final List<List<BarBean>> mItems = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();
    /**
     * Bars per group. Extra entries in a group are not drawn, and the group width reserves this
     * many slots.
     */
    private int mBarNum = 1;
    private int[] mBarColors = {Color.parseColor("#2771F9")};
    /**
     * When set with at least two colours, this takes the place of mBarColors.
     */
    private int[] mGradientColors;
    private int mBarWidth;
    private int mBarItemSpace;
    private float mRoundRadius;
    private boolean mDrawYLine = true;
    private boolean mDebug;
    private boolean mLoading;
    /**
     * 1 means full height, so bars are drawn complete unless showAnimation is running.
     */
    private float mProgress = 1f;

    public UPBarVerticalChart(Context context) {
        this(context, null);
    }

    public UPBarVerticalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarWidth = DisplayUtils.dpToPx(context, 16);
        mBarItemSpace = DisplayUtils.dpToPx(context, 24);
        mTextPaint.setTextSize(DisplayUtils.spToPx(context, 11));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#666666"));
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 1));
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setDrawYLine(boolean drawYLine) {
        mDrawYLine = drawYLine;
        invalidate();
    }

    /**
     * Bars per group.
     */
    public void setBarNum(int barNum) {
        mBarNum = Math.max(1, barNum);
        invalidate();
    }

    public void setTextColorX(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /**
     * One colour per bar of a group, used when no gradient is set.
     */
    public void setBarColor(int[] colors) {
        // Bar b of each group uses colour b % length, so the colours repeat when there are more
        // bars than colours.
        mBarColors = colors;
        invalidate();
    }

    /**
     * Top and bottom colours of every bar.
     */
    public void setGradientColor(int[] colors) {
        // An array with fewer than two colours is ignored, and mBarColors is used instead.
        mGradientColors = colors;
        invalidate();
    }

    public void setBarWidth(int barWidth) {
        mBarWidth = barWidth;
        invalidate();
    }

    public void setBarItemSpace(int space) {
        mBarItemSpace = space;
        invalidate();
    }

    public void setDrawRoundRect(float radius) {
        mRoundRadius = radius;
        invalidate();
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    /**
     * Shows these groups of bars with their labels; a missing label leaves its group unlabelled.
     */
    public void updateBarItems(List<List<BarBean>> items, List<String> labels) {
        mItems.clear();
        mLabels.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (labels != null) {
            mLabels.addAll(labels);
        }
        // New data ends the loading state on its own, so no setLoading(false) call is needed.
        mLoading = false;
        // A layout pass is needed because the measured width depends on how many groups there are.
        requestLayout();
        invalidate();
    }

    /**
     * Grows the bars from the axis to their values.
     */
    public void showAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        // Each frame stores the fraction and redraws, so the bars grow over 600ms.
        animator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private double maxValue() {
        double max = 0;
        for (List<BarBean> group : mItems) {
            for (BarBean bar : group) {
                // max starts at 0, so negative values never raise it. If every value is ≤0, all
                // bar heights are 0.
                max = Math.max(max, bar.getNum());
            }
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int groupWidth = mBarNum * mBarWidth + mBarItemSpace;
        // With 2 bars of 16dp and a 24dp space, a group is 56dp, and 4 groups need 224dp plus
        // padding. An empty chart still reserves one group.
        int width = getPaddingLeft() + getPaddingRight() + Math.max(1, mItems.size()) * groupWidth;
        // The height falls back to 160dp when the parent gives no exact size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize(DisplayUtils.dpToPx(getContext(), 160), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = mTextPaint.getFontSpacing();
        // One line of font spacing is kept under the plot area for the labels.
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        float top = getPaddingTop();
        if (mLoading) {
            // Returns before drawing the axes, so nothing else shows while loading.
            canvas.drawText("加载中", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        if (mDrawYLine) {
            canvas.drawLine(getPaddingLeft(), top, getPaddingLeft(), bottom, mLinePaint);
        }
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, mLinePaint);
        double max = maxValue();
        float groupWidth = mBarNum * mBarWidth + mBarItemSpace;
        // Starting half a space in leaves half a gap on each side of every group.
        float x = getPaddingLeft() + mBarItemSpace / 2f;
        for (int g = 0; g < mItems.size(); g++) {
            List<BarBean> group = mItems.get(g);
            for (int b = 0; b < group.size() && b < mBarNum; b++) {
                BarBean bar = group.get(b);
                // With max 200, a value of 50, a 120px plot and progress 0.5, the height is
                // 50/200*120*0.5 = 15px.
                float height = max > 0 ? (float) (Math.max(0, bar.getNum()) / max * (bottom - top) * mProgress) : 0;
                float left = x + b * mBarWidth;
                mRect.set(left, bottom - height, left + mBarWidth, bottom);
                if (mGradientColors != null && mGradientColors.length >= 2) {
                    // The gradient spans each bar's own top and bottom, so short bars also show
                    // the full range of colours.
                    mBarPaint.setShader(new LinearGradient(0, mRect.top, 0, mRect.bottom, mGradientColors, null, Shader.TileMode.CLAMP));
                } else {
                    mBarPaint.setShader(null);
                    mBarPaint.setColor(mBarColors[b % mBarColors.length]);
                }
                canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mBarPaint);
                // Copied because mRect is reused for the next bar.
                bar.setArcRect(new RectF(mRect));
                // The Region takes int bounds, so edges are truncated toward zero.
                bar.setRegion(new Region((int) mRect.left, (int) mRect.top, (int) mRect.right, (int) mRect.bottom));
                if (mDebug) {
                    Log.d("UPBarVerticalChart", "bar " + g + "-" + b + " value " + bar.getNum() + " height " + height);
                }
            }
            if (g < mLabels.size()) {
                // Centred under the group's bars. Lifting the baseline by the descent puts the
                // lowest glyph parts at the bottom padding.
                canvas.drawText(mLabels.get(g), x + mBarNum * mBarWidth / 2f, getHeight() - getPaddingBottom() - mTextPaint.descent(), mTextPaint);
            }
            x += groupWidth;
        }
    }
}
