/*
 * View pager that turns page changes into setActiveState calls on RefreshableFragment pages of a
 * UPCommonPagerAdapter. The previous page is deactivated and the new one activated. During a
 * fling, activation waits until the scroll has almost settled, tracked by mScrollState and
 * mNeedDetectIdle from one listener. Touch paging can be switched off with setCanScroll.
 */
package com.velrodor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.viewpager.UPViewPager;

public class UPCommonViewPager extends UPViewPager {
    private int mLastPage;
    private int mScrollState;
    private boolean mNeedDetectIdle;
    private boolean isCanScroll=true;

    private void setFragmentSelected(int position) {
        PagerAdapter adapter = getAdapter();
        if (!(adapter instanceof UPCommonPagerAdapter)) {
            return;
        }

        UPCommonPagerAdapter baseFragmentPagerAdapter = (UPCommonPagerAdapter) adapter;

        // The bound check skips a last page that no longer exists after the adapter shrank.
        if (mLastPage != position && mLastPage < baseFragmentPagerAdapter.getCount()) {
            Fragment lastFragment = baseFragmentPagerAdapter.getItem(mLastPage);
            if (lastFragment instanceof RefreshableFragment) {
                ((RefreshableFragment) lastFragment).setActiveState(false);
            }
        }

        mLastPage = position;

        Fragment fragment = baseFragmentPagerAdapter.getItem(position);
        if (fragment instanceof RefreshableFragment) {
            ((RefreshableFragment) fragment).setActiveState(true);
        }
    }

    public UPCommonViewPager(@NonNull Context context) {
        super(context);
    }

    public UPCommonViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The listener is added only when inflated from XML; pagers built in code get only the
        // page-0 activation in setAdapter.
        addOnPageChangeListener(mStatePageChangeListener);
    }

    private final OnPageChangeListener mStatePageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                mNeedDetectIdle = true;
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!mNeedDetectIdle) {
                return;
            }

            int width = getWidth();
            // Remainder of the offset within one page; with width 1080 the bounds are 43 and 1036,
            // so margin 20 or 1050 counts as settled and the current item is activated.
            int margin = positionOffsetPixels % width;
            if (margin < width / 25 || margin > width * 24 / 25) {
                mNeedDetectIdle = false;
                setFragmentSelected(getCurrentItem());
            }
        }

        @Override
        public void onPageSelected(int position) {
            // An idle state means a jump without scroll, which activates at once; while settling,
            // onPageScrolled activates later.
            if (mScrollState == SCROLL_STATE_IDLE) {
                setFragmentSelected(position);
            } else if (mScrollState == SCROLL_STATE_SETTLING) {
                mNeedDetectIdle = true;
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off both handlers return false, so swipes are ignored but
        // setCurrentItem still changes pages.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);

        // State from an earlier adapter is reset, and the first page is made active if there is
        // one.
        mLastPage = 0;
        mScrollState = SCROLL_STATE_IDLE;
        mNeedDetectIdle = false;

        if (adapter != null && adapter.getCount() > 0) {
            setFragmentSelected(0);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.isCanScroll = canScroll;
    }
}
