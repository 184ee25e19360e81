/*
 * A custom view that draws five star paths in a row and turns touches into whole-star ratings. A
 * touch x goes through ratingAt to setStar, which stores the clamped rating, redraws and calls the
 * listener. onDraw fills each star whose index is below mRating. The size is fixed in dp by
 * onMeasure, and the same star pitch is used by ratingAt and onDraw.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velrodor.base.util.DisplayUtils;

/**
 * Row of five stars, all filled at first; touching or dragging across it sets a whole-star rating
 * from 1 to 5, drawn filled up to the rating.
 */
public class UPStarRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mStarSize;
    private final int mGap;
    /**
     * Starts at the top value, so all five stars show filled until a rating is set.
     */
    private float mRating = STAR_COUNT;
    private OnRatingChangeListener mListener;

    public UPStarRatingBar(Context context) {
        this(context, null);
    }

    public UPStarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = DisplayUtils.dpToPx(context, 24);
        mGap = DisplayUtils.dpToPx(context, 8);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    /**
     * Shows this rating, kept within 0..5, and tells the listener.
     */
    public void setStar(float rating) {
        // Programmatic calls also reach the listener, not only touches.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
        if (mListener != null) {
            mListener.onRatingChange(mRating);
        }
    }

    /**
     * Whole-star rating under this x position, 1 at the left edge up to 5.
     */
    int ratingAt(float x) {
        // The star pitch is size plus gap. With 24px stars, 8px gaps and no padding, x=70 gives
        // 70/32 = 2, plus 1, so rating 3. The int cast truncates toward zero, so x=-10 gives 0 + 1
        // = 1.
        int star = (int) ((x - getPaddingLeft()) / (mStarSize + mGap)) + 1;
        return Math.max(1, Math.min(STAR_COUNT, star));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int rating = ratingAt(event.getX());
            // Skips repeated setStar calls while a drag stays over the same star.
            if (rating != mRating) {
                setStar(rating);
            }
            if (action == MotionEvent.ACTION_UP) {
                // A release counts as a click, so click handling and accessibility events fire
                // once per gesture.
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the default sizes this is 5*24 + 4*8 = 152dp, plus padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mGap;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mGap);
            buildStar(left, top, mStarSize);
            // With rating 3, stars 0 to 2 are filled. A fractional rating such as 2.5 from setStar
            // fills star 2 as well, because 2 < 2.5.
            mPaint.setColor(i < mRating ? Color.parseColor("#FFB400") : Color.parseColor("#D5D8DE"));
            canvas.drawPath(mStar, mPaint);
        }
    }

    /**
     * Rebuilds the single shared path for each star, so onDraw allocates no new path.
     */
    private void buildStar(float left, float top, float size) {
        mStar.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // The inner points sit at 40% of the outer radius, which sets how deep the notches are.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Steps of 36° starting at -90° put vertex 0 at the top. Even vertices are outer tips
            // and odd ones are inner notches, ten in all.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
