/*
 * Shows two quote-list pages in a ViewPager, switched either by tapping two text tabs or by
 * swiping, and keeps each tab's colour and text size in step with the page shown. mCurrItem is the
 * state all of this shares: newInstance may set it to 1 before any view exists, initView opens the
 * pager on it, and both onClick and onPageSelected move it and then restyle the tabs. Refresh
 * start and stop are passed only to the page at mCurrItem through setActiveState, and selecting a
 * new page turns the old one off first.
 */
package com.velrodor.market.list;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.hq.MarketRiseFallFragment;

/**
 * 全球外汇与人民币中间价页面
 */

public class MarketGlobalForexFragment extends MarketBaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView mGlobalForexView;
    private TextView mRmbCentralParity;
    private ViewPager mViewPager;
    /**
     * Holds the two page fragments in pager order (index 0 for type 108, index 1 for type 109), so
     * mCurrItem indexes both this array and the pager.
     */
    private UPCommonFragment[] mPages;
    /**
     * Index of the page shown; it is 0 unless newInstance was given 109.
     */
    private int mCurrItem = 0;
    int mSelectedTextSize;
    int mDefaultTextSize;

    public static MarketGlobalForexFragment newInstance(int marketType) {
        MarketGlobalForexFragment fragment = new MarketGlobalForexFragment();
        // Type 109 is the second page built in initView, so the pager opens on it.
        if (marketType == 109) {
            fragment.mCurrItem = 1;
        }
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_global_forex_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Sizes are read in pixels and later applied with COMPLEX_UNIT_PX in updateTabView.
        mSelectedTextSize = getResources().getDimensionPixelSize(DimenRes2.up_market_global_forex_tab_text_size_selected);
        mDefaultTextSize = getResources().getDimensionPixelSize(DimenRes2.up_market_global_forex_tab_text_size_default);
        mGlobalForexView = rootView.findViewById(MarketIds.up_market_global_forex);
        mRmbCentralParity = rootView.findViewById(MarketIds.up_market_rmb_central_parity);
        mGlobalForexView.setOnClickListener(this);
        mRmbCentralParity.setOnClickListener(this);
        // updateTabView only needs the two tabs and the two sizes, so it can run before the pager
        // is set up.
        updateTabView();
        mViewPager = rootView.findViewById(MarketIds.up_market_view_pager);
        mViewPager.addOnPageChangeListener(this);
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        UPCommonFragment fragment1 = MarketRiseFallFragment.newInstance(108);
        UPCommonFragment fragment2 = MarketRiseFallFragment.newInstance(109);
        adapter.addFragment(fragment1.getFragmentTitle(getContext()), fragment1);
        adapter.addFragment(fragment2.getFragmentTitle(getContext()), fragment2);
        // The array order must match the order the pages were added to the adapter, or mCurrItem
        // would activate the wrong page.
        mPages = new UPCommonFragment[]{fragment1, fragment2};
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mCurrItem);
        // A limit of 1 keeps one page on each side alive, so with two pages both stay created.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onClick(View v) {
        int currItem = -1;
        int id = v.getId();
        if (id == MarketIds.up_market_global_forex) {
            currItem = 0;
        } else if (id == MarketIds.up_market_rmb_central_parity) {
            currItem = 1;
        }
        // -1 means the click came from neither tab, and a tap on the tab already shown does
        // nothing.
        if (currItem != -1 && currItem != mCurrItem) {
            // ViewPager reports the change through onPageSelected, which swaps the active page;
            // the two lines after repeat its state update.
            mViewPager.setCurrentItem(currItem);
            mCurrItem = currItem;
            updateTabView();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The old page must be turned off before mCurrItem moves, since afterwards nothing points
        // to it.
        mPages[mCurrItem].setActiveState(false);
        mCurrItem = position;
        // The new page takes this fragment's own active state, so a swipe while this fragment is
        // inactive starts no refresh.
        mPages[mCurrItem].setActiveState(mIsActiveState);
        updateTabView();
    }

    /** Only the page shown asks for its quotes, while this page is active, as the market lists' pages do. */
    @Override
    public void startRefreshData(int refreshType) {
        mPages[mCurrItem].setActiveState(true);
    }

    @Override
    public void stopRefreshData() {
        mPages[mCurrItem].setActiveState(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateTabView() {
        // Index 0 highlights the first tab and index 1 the second; the other tab gets the default
        // colour and size.
        mGlobalForexView.setTextColor(getResources().getColor(mCurrItem == 0 ? ColorRes2.up_common_control_bg_end_color : ColorRes2.up_tab_default_color));
        mRmbCentralParity.setTextColor(getResources().getColor(mCurrItem == 1 ? ColorRes2.up_common_control_bg_end_color : ColorRes2.up_tab_default_color));
        mGlobalForexView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrItem == 0 ? mSelectedTextSize : mDefaultTextSize);
        mRmbCentralParity.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrItem == 1 ? mSelectedTextSize : mDefaultTextSize);
    }
}
