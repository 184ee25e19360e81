/*
 * Keeps a row of icon views in step with a ViewPager. The page-change listener and every setter go
 * through updateSelection, which selects the child at the given index and clears all the others.
 * Icons and pager may be set in either order, because each setter reselects, using the pager's
 * current item once a pager is attached.
 */
package com.velrodor.common.widget.Indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base.util.DisplayUtils;

import java.util.List;

/**
 * Row of icons under a ViewPager, one per page; the icon of the current page is in the selected
 * state, so a state-list drawable shows which page is on screen.
 */
public class UPIconPageIndicator extends LinearLayout {

    private ViewPager mViewPager;

    /**
     * Kept in a field so this same instance can be removed when another pager is set.
     */
    private final ViewPager.OnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    public UPIconPageIndicator(Context context) {
        this(context, null);
    }

    public UPIconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * One icon per page, in page order.
     */
    public void setIconRes(List<Integer> iconRes) {
        removeAllViews();
        int gap = DisplayUtils.dpToPx(getContext(), 4);
        for (Integer res : iconRes) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(res);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, 0, gap, 0);
            addView(icon, lp);
        }
        // Newly built icons start unselected, so the selection is applied again. Before a pager is
        // set, the first icon is selected.
        updateSelection(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager stops its page changes from moving this indicator after a
        // switch.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mListener);
        }
        mViewPager = viewPager;
        // viewPager must not be null, since it is dereferenced here.
        viewPager.addOnPageChangeListener(mListener);
        updateSelection(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        // The selection is also set directly. When a pager is attached, its listener may report
        // the same position again, which only repeats the same state.
        updateSelection(item);
    }

    private void updateSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index with no matching child, such as a page without an icon, leaves every icon
            // unselected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
