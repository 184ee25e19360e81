/*
 * A FrameLayout that stacks a ViewPager under a dot indicator. setSource only copies the items.
 * startScroll builds a fresh adapter over them, binds the indicator and starts the timer.
 * mNextPage runs on a main-looper Handler, advances one page and re-posts itself while mScrolling
 * is set. pauseScroll and goOnScroll clear and restart it, and detaching from the window pauses
 * it.
 */
package com.velrodor.common.widget.banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged banner: one page per item, dots below it, and (when enabled) moving to the next page
 * every few seconds while it has more than one page. A tap on a page reports its item.
 *
 * @param <T> item type
 */
public abstract class BaseBanner<T> extends FrameLayout {

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }

    private final ViewPager mViewPager;
    private final UPCirclePageIndicator mIndicator;
    /**
     * The Handler uses the main looper, so page changes run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mItems = new ArrayList<>();
    private OnItemClickListener<T> mListener;
    private boolean mAutoScroll = true;
    private boolean mShowIndicator = true;
    /**
     * Set only by goOnScroll. mNextPage checks it before moving or re-posting.
     */
    private boolean mScrolling;
    private long mDelayMillis = 3000;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mScrolling && mItems.size() > 1) {
                // Wraps at the end. With 3 items on page 2, (2+1)%3 = 0 returns to the first page.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mItems.size(), true);
                mHandler.postDelayed(this, mDelayMillis);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new UPCirclePageIndicator(context);
        // The indicator overlays the bottom centre of the pager, 6dp above the edge.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DisplayUtils.dpToPx(context, 6);
        addView(mIndicator, lp);
    }

    /**
     * View of the page at this position.
     */
    protected abstract View onCreateItemView(T item, int position);

    public void setSource(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    public void setAutoScrollEnable(boolean enable) {
        mAutoScroll = enable;
    }

    /**
     * Seconds each page stays before the next one.
     */
    public void setDelay(int seconds) {
        // Values below 1 become 1 second. For example, 5 gives 5000ms.
        mDelayMillis = Math.max(1, seconds) * 1000L;
    }

    public void setShowIndicator(boolean show) {
        mShowIndicator = show;
        // startScroll re-applies this flag and also hides the dots for a single page.
        mIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the current items from the first page and starts moving through them.
     */
    public void startScroll() {
        // A new adapter on each call rebuilds every page and starts again from page 0.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // The item and position are captured here, so a click reports the item the page
                // was built from.
                final T item = mItems.get(position);
                View view = onCreateItemView(item, position);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(v, item, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.setViewPager(mViewPager);
        mIndicator.setVisibility(mShowIndicator && mItems.size() > 1 ? VISIBLE : GONE);
        goOnScroll();
    }

    public void pauseScroll() {
        mScrolling = false;
        mHandler.removeCallbacks(mNextPage);
    }

    /**
     * Resumes moving through the pages when auto scroll is on.
     */
    public void goOnScroll() {
        // Removing any pending post first keeps repeated calls from stacking two timers.
        pauseScroll();
        if (mAutoScroll && mItems.size() > 1) {
            mScrolling = true;
            mHandler.postDelayed(mNextPage, mDelayMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no page change is posted for a view that is off screen.
        pauseScroll();
        super.onDetachedFromWindow();
    }
}
