/*
 * Maps indices of the display range linearly onto a horizontal track and draws the selected range
 * as a coloured segment between two thumbs. On touch, indexAt turns the finger's x into an index
 * and moves whichever thumb was nearer at the press. The setters clamp to the display range and go
 * through updateMin and updateMax, which call the listener only when a value really changes. Date
 * labels are fetched from the callback while drawing, so none appear until a callback is set.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velrodor.base.util.DisplayUtils;

/**
 * Two-thumb slider over the index range shown on a chart (display range). Each thumb marks one end
 * of the selected range and is labelled with the date the callback gives for its index. Dragging a
 * thumb, or {@link #setSelectedRange(int, int)}, reports each moved end to the listener.
 */
public class UPRangeSlider extends View {

    /**
     * Default length of a selected range, in bars.
     */
    public static final int DEFAULT_INTERVAL = 20;

    public interface OnRangeSliderListener {
        void onMinChanged(UPRangeSlider slider, int min);

        void onMaxChanged(UPRangeSlider slider, int max);
    }

    public interface RangeCallBack {
        String getDate(int index);

        int getIndex(String date);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbRadius;
    /**
     * Display bounds, kept ordered as min <= max by setDisplayRange; both start at 0.
     */
    private int mDisplayMin;
    private int mDisplayMax;
    /**
     * Selected ends, kept inside the display range. Touch keeps min <= max.
     */
    private int mSelectedMin;
    private int mSelectedMax;
    /**
     * Chosen on ACTION_DOWN and kept for the whole gesture, so a drag never switches thumbs.
     */
    private boolean mDraggingMin;
    private OnRangeSliderListener mListener;
    private RangeCallBack mCallBack;

    public UPRangeSlider(Context context) {
        this(context, null);
    }

    public UPRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = DisplayUtils.dpToPx(context, 8);
        mPaint.setTextSize(DisplayUtils.spToPx(context, 10));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRangeSliderListener(OnRangeSliderListener listener) {
        mListener = listener;
    }

    public void setCallBack(RangeCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Index range the slider spans; the selection is kept inside it.
     */
    public void setDisplayRange(int min, int max) {
        mDisplayMin = Math.min(min, max);
        mDisplayMax = Math.max(min, max);
        // These assignments bypass updateMin and updateMax, so a selection clamped by a narrower
        // display range is not reported to the listener.
        mSelectedMin = clamp(mSelectedMin);
        mSelectedMax = clamp(mSelectedMax);
        invalidate();
    }

    public void setSelectedRange(int min, int max) {
        // Inputs are ordered first, so (5, 3) selects 3..5. Min is updated before max, so the
        // listener hears onMinChanged first.
        updateMin(clamp(Math.min(min, max)));
        updateMax(clamp(Math.max(min, max)));
        invalidate();
    }

    private int clamp(int index) {
        return Math.max(mDisplayMin, Math.min(mDisplayMax, index));
    }

    private void updateMin(int min) {
        if (min != mSelectedMin) {
            mSelectedMin = min;
            if (mListener != null) {
                mListener.onMinChanged(this, min);
            }
        }
    }

    private void updateMax(int max) {
        if (max != mSelectedMax) {
            mSelectedMax = max;
            if (mListener != null) {
                mListener.onMaxChanged(this, max);
            }
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackWidth() {
        // At least 1, so indexAt never divides by zero before the view has a width.
        return Math.max(1, getWidth() - getPaddingRight() - mThumbRadius - trackLeft());
    }

    float xOf(int index) {
        int span = mDisplayMax - mDisplayMin;
        // Example: display 0..100, track left 20 and track width 200, so index 25 gives 20 +
        // 200*25/100 = 70. A zero span puts every index at the track's left edge.
        return trackLeft() + (span == 0 ? 0 : trackWidth() * (index - mDisplayMin) / span);
    }

    int indexAt(float x) {
        // Clamping the fraction to 0..1 maps touches beyond the track ends to the display bounds.
        // Example with the same track: x = 130 gives fraction 0.55, and 0 + round(55) = 55.
        float fraction = Math.max(0, Math.min(1, (x - trackLeft()) / trackWidth()));
        return mDisplayMin + Math.round(fraction * (mDisplayMax - mDisplayMin));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the min thumb, so when both thumbs sit on one index, a press moves
                // min.
                mDraggingMin = Math.abs(event.getX() - xOf(mSelectedMin)) <= Math.abs(event.getX() - xOf(mSelectedMax));
                // Stops parent views, such as a scrolling container, from taking the gesture over
                // mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the pressed thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (mDraggingMin) {
                    // A thumb cannot pass the other one; dragging past it pins both to the same
                    // index.
                    updateMin(Math.min(index, mSelectedMax));
                } else {
                    updateMax(Math.max(index, mSelectedMin));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Calling performClick on release keeps accessibility click handling working for a
                // view that consumes its own touches.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the padding, the thumb diameter and two text lines, leaving room for the
        // max label when it is lifted. The width follows the parent's spec.
        int height = getPaddingTop() + getPaddingBottom() + mThumbRadius * 2 + (int) (mPaint.getTextSize() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits at thumb-centre height near the bottom, with the labels drawn above it.
        float cy = getHeight() - getPaddingBottom() - mThumbRadius;
        mPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 2));
        mPaint.setColor(Color.parseColor("#D5D8DE"));
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, mPaint);
        float minX = xOf(mSelectedMin);
        float maxX = xOf(mSelectedMax);
        mPaint.setColor(Color.parseColor("#2771F9"));
        canvas.drawLine(minX, cy, maxX, cy, mPaint);
        canvas.drawCircle(minX, cy, mThumbRadius, mPaint);
        canvas.drawCircle(maxX, cy, mThumbRadius, mPaint);
        if (mCallBack != null) {
            mPaint.setColor(Color.parseColor("#666666"));
            // Subtracting the descent puts the bottom of the text just above the top of the thumb.
            float textY = cy - mThumbRadius - mPaint.descent();
            String minDate = mCallBack.getDate(mSelectedMin);
            String maxDate = mCallBack.getDate(mSelectedMax);
            if (minDate != null) {
                canvas.drawText(minDate, minX, textY, mPaint);
            }
            // When both ends are on one index, only the min label is drawn.
            if (maxDate != null && mSelectedMax != mSelectedMin) {
                // If the thumbs are closer than the max label's width, that label is lifted one
                // text height so it clears the min label. Example: thumbs 30px apart with a label
                // 50px wide, so the label is lifted.
                canvas.drawText(maxDate, maxX, textY - (maxX - minX < mPaint.measureText(maxDate) ? mPaint.getTextSize() : 0), mPaint);
            }
        }
    }
}
