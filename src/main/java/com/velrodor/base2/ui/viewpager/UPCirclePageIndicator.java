/*
 * Draws one dot per page of an attached ViewPager and fills the current page's dot with the accent
 * colour. setViewPager hooks two listeners: a page listener that stores the selected index and
 * redraws, and an adapter observer that remeasures and redraws when the data changes. onMeasure
 * and onDraw both read the page count live from the pager's adapter, so the width and dot
 * positions follow the adapter without a stored count.
 */
package com.velrodor.base2.ui.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base.util.DisplayUtils;

/**
 * Row of dots under a ViewPager, one per page, the current page's dot filled in the accent colour.
 */
public class UPCirclePageIndicator extends View {

    /**
     * One paint for every dot; onDraw switches its colour per dot.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap in pixels, set once from 3dp and 6dp in the constructor.
     */
    private final int mRadius;
    private final int mGap;
    private ViewPager mViewPager;
    /**
     * The adapter the observer is registered on, kept so it can be unregistered when another pager
     * is attached.
     */
    private PagerAdapter mAdapter;
    private int mCurrent;

    /**
     * Only the selected position is tracked, not the scroll offset, so the filled dot jumps to the
     * new page instead of sliding.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
        }
    };

    /**
     * A change in the page count changes the measured width, so a new layout is needed as well as
     * a redraw.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public UPCirclePageIndicator(Context context) {
        this(context, null);
    }

    public UPCirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mRadius = DisplayUtils.dpToPx(context, 3);
        mGap = DisplayUtils.dpToPx(context, 6);
    }

    public void setViewPager(@NonNull ViewPager viewPager) {
        // Unhooking the previous pager and adapter first keeps them from still updating this
        // indicator after a second call.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
            mAdapter = null;
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
            mAdapter = adapter;
        }
        // Starts from the page already shown, because onPageSelected only reports later changes.
        mCurrent = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // Reads the pager's current adapter rather than mAdapter, and gives 0 before setViewPager
        // or while the pager has no adapter.
        PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: 4 pages with radius 6px and gap 12px give 4*12 + 3*12 = 84px, plus padding;
        // with no pages the width is the padding alone.
        int width = getPaddingLeft() + getPaddingRight() + (count > 0 ? count * 2 * mRadius + (count - 1) * mGap : 0);
        int height = getPaddingTop() + getPaddingBottom() + 2 * mRadius;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count <= 0) {
            return;
        }
        int total = count * 2 * mRadius + (count - 1) * mGap;
        // Centres the row, starting at the first dot's centre: a width of 100 with a total of 84
        // gives 8 + 6 = 14.
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A current index outside 0 to count-1 leaves every dot grey.
            mPaint.setColor(i == mCurrent ? Color.parseColor("#FF7F00") : Color.parseColor("#D5D8DE"));
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
