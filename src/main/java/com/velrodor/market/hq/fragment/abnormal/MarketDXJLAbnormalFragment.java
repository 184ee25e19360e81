/*
 * Hosts three MarketDXJLAbnormalListFragment pages, created with 2, 1 and 0, in a ViewPager with a
 * RadioGroup of tabs above it, and keeps the two in step. Checking a tab moves the pager, and when
 * a swipe settles the pager's page is checked in the group, which runs the same path. mCurrItem
 * and mLastItem hold the selected and previous tab, so updateTabView gives the selected tab
 * gradient, larger bold text and the others plain secondary-colored text. The current page
 * survives recreation through the "default" key of the saved state.
 */
package com.velrodor.market.hq.fragment.abnormal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.helper.GradientTextUtils;

public class MarketDXJLAbnormalFragment extends MarketBaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Keyed 0 to 2 by page position; the adapter adds pages in key order, so each key equals its
     * page and tab index.
     */
    private SparseArray<MarketBaseFragment> mFragments;
    private RadioGroup mTabGroup;
    private ViewPager mViewPager;
    private int mCurrItem;
    /**
     * Stays -1 until the first tab change, which tells updateTabView to style every tab.
     */
    private int mLastItem = -1;

    public static MarketDXJLAbnormalFragment newInstance() {
        return new MarketDXJLAbnormalFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFragments();
        if (savedInstanceState != null) {
            // The restored index sets both the starting page and the highlighted tab in
            // initTabAndViewPager.
            mCurrItem = savedInstanceState.getInt("default");
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hs_abnormal_dxjl_fragment;
    }

    @Override
    public void initView(View parentView) {
        mTabGroup = parentView.findViewById(MarketIds.up_market_abnormal_stock_group);
        mTabGroup.setOnCheckedChangeListener(this);

        mViewPager = parentView.findViewById(MarketIds.up_market_view_pager);
        initTabAndViewPager();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The previous selection is kept so only two tabs need restyling.
        mLastItem = mCurrItem;
        // Uses the checked button's position among the group's children, so tab order must match
        // page order.
        mCurrItem = group.indexOfChild(group.findViewById(checkedId));
        mViewPager.setCurrentItem(mCurrItem);
        updateTabView();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Syncs only once scrolling settles; RadioGroup.check calls onCheckedChanged only when the
        // checked button actually changes, so a swipe back to the same page restyles nothing.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int index = mViewPager.getCurrentItem();
            mTabGroup.check(mTabGroup.getChildAt(index).getId());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before initView the pager is null and nothing is saved, so a restore then leaves page 0.
        if (mViewPager != null) {
            outState.putInt("default", mViewPager.getCurrentItem());
        }
    }

    private void initTabAndViewPager() {
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mFragments.size(); i++) {
            MarketBaseFragment fragment = mFragments.get(i);
            adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }

        mViewPager.setAdapter(adapter);
        // Keeps one page on each side alive, so with three pages the middle one keeps both
        // neighbours.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mCurrItem);
        mViewPager.addOnPageChangeListener(this);
        // The tab row is hidden when there is one page or none.
        mTabGroup.setVisibility(mFragments.size() <= 1 ? View.GONE : View.VISIBLE);
        updateTabView();
    }

    private void initFragments() {
        mFragments = new SparseArray<>(3);
        mFragments.put(0, MarketDXJLAbnormalListFragment.newInstance(2));
        mFragments.put(1, MarketDXJLAbnormalListFragment.newInstance(1));
        mFragments.put(2, MarketDXJLAbnormalListFragment.newInstance(0));
    }

    private void updateTabView() {
        // Colors and sizes are read from resources on every call.
        int startColor = getResources().getColor(ColorRes2.up_common_control_bg_start_color);
        int endColor = getResources().getColor(ColorRes2.up_common_control_bg_end_color);
        int normalColor = getResources().getColor(ColorRes2.up_common_text_secondary_color);
        float checkedSize = getResources().getDimension(DimenRes2.up_market_stock_abnormal_tab_checked_size);
        float normalSize = getResources().getDimension(DimenRes2.up_market_stock_abnormal_tab_normal_size);

        // First pass: every tab is styled, and only the one at mCurrItem is highlighted.
        if (mLastItem == -1) {
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) mTabGroup.getChildAt(i);
                CharSequence text = rb.getText();
                if (i == mCurrItem) {
                    rb.setText(GradientTextUtils.applyGradient(text, startColor, endColor));
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedSize);
                    rb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    rb.setText(GradientTextUtils.applyGradient(text, normalColor, normalColor));
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
                    rb.setTypeface(Typeface.DEFAULT);
                }
            }
        } else {
            // Later passes touch only the previous and current tabs; when both are the same index,
            // the second block runs last and leaves that tab highlighted.
            RadioButton rb = (RadioButton) mTabGroup.getChildAt(mLastItem);
            rb.setText(GradientTextUtils.applyGradient(rb.getText(), normalColor, normalColor));
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
            rb.setTypeface(Typeface.DEFAULT);

            rb = (RadioButton) mTabGroup.getChildAt(mCurrItem);
            rb.setText(GradientTextUtils.applyGradient(rb.getText(), startColor, endColor));
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedSize);
            rb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }

}
