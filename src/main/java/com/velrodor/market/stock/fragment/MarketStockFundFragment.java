/*
 * Shows a non-swipeable pager of six detail fragments for the stock in mData, driven by a tab
 * layout. Tab titles come from a string array, and each title is paired with the fragment at the
 * same index. Tab 1 stays locked until queryStockIsBx reports 1. isStockBx caches that answer,
 * with -1 meaning not yet known, and the loading view is hidden once the query answers. The pager
 * activates the page it selects, and the first page is activated by hand during setup.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.article.LhApiClient;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.listener.OnResultListener;

/**
 * 行情个股详情中"资金"Fragment
 */
public class MarketStockFundFragment extends MarketBaseFragment implements View.OnClickListener, UPTabLayout.OnTabClickListener, OnResultListener {
    private View mLoadingView;
    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;
    private UPCommonPagerAdapter mPagerAdapter;
    /**
     * Fragments are indexed in the same order as the tab titles.
     */
    private MarketBaseFragment[] mFragments;
    private int mCurrentTabIndex = 0;

    MarketStockMoneyFragment mStockMoneyFragment;
    MarketStockBXZJFragment mMarketStockBXZJFragment;
    /**
     * -1 means not yet known. After a successful query it holds the server's value, and 1 unlocks
     * tab 1.
     */
    private int isStockBx = -1;

    /**
     * The query runs only with mData set and the status unknown, and the loading view is hidden
     * whatever the answer.
     */
    private void updateView() {
        if (mData != null && isStockBx == -1) {
            // 查询完成后隐藏加载视图
            queryStockIsBx(mData.code, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean isBxStock) {
                    mLoadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_fund_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_stock_factor_tab_money);
    }

    @Override
    public void initView(View root) {
        mLoadingView = root.findViewById(MarketIds.mLoadingView);
        mTabLayout = root.findViewById(MarketIds.mTabLayout);
        mTabLayout.setTextBgModel(UPTabLayout.TextType.TEXT_BG_MODE_1);
        mTabLayout.setOnTabClickListener(this);
        mViewPager = (UPCommonViewPager) root.findViewById(MarketIds.mViewPager);
        // Swiping is turned off, so pages change only through the tab layout.
        mViewPager.setCanScroll(false);
        mPagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page is recorded and activated; leaving a page does not deactivate
                // it here.
                mCurrentTabIndex = position;
                mFragments[position].setActiveState(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        String[] tabTitles = getResources().getStringArray(MarketResourceIds.up_market_stock_zj_titles);
        // The second child receives an IntervalDate built with true. The last four receive this
        // fragment as their OnResultListener, whose onResult does nothing.
        mFragments = new MarketBaseFragment[]{
                //资金流向
                mStockMoneyFragment = MarketStockMoneyFragment.newInstance(),
                mMarketStockBXZJFragment = MarketStockBXZJFragment.newInstance(1, new IntervalDate(true)),
                //融资融券
                MarketStockRZRQFragment.newInstance(2, this),
                //龙虎榜
                MarketStockLHBFragment.newInstance(3, this),
                MarketStockGGZJCFragment.newInstance(4, this),
                //基金持仓
                MarketStockJJCCFragment.newInstance(5, this),
        };

        // The loop runs over the titles, so the array must not hold more than the six fragments.
        // Each fragment gets mData before the adapter is attached.
        for (int i = 0; i < tabTitles.length; i++) {
            mPagerAdapter.addFragment(tabTitles[i], mFragments[i]);
            mFragments[i].setData(mData);
        }

        mViewPager.setAdapter(mPagerAdapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
        // ViewPager does not call onPageSelected for its first page, so page 0 is activated here.
        mFragments[0].setActiveState(true);

        updateView();
    }


    @Override
    public void onResult(int result, boolean active) {
    }


    @Override
    public void startRefreshData(int delay) {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onClick(View v) {
        // The second view only switches when the query has reported 1; otherwise a toast is shown.
        if (v.getId() == MarketIds.mTabTv1) {
            updateTabView(0);
        } else if (v.getId() == MarketIds.mTabTv2) {
            if (isStockBx == 1) {
                updateTabView(1);
            } else {
                mActivity.showToast("暂无相关数据");
            }
        }
    }

    @Override
    public boolean onTabClick(int position) {
        // Returns false for position 1, after a toast, unless the query has reported 1. Every
        // other position returns true.
        if (position == 1) {
            if (isStockBx != 1) {
                mActivity.showToast("暂无相关数据");
                return false;
            }
        }
        return true;
    }

    private void updateTabView(int position) {
    }

    public void queryStockIsBx(String stockCode, final ResultCallback<Boolean> callback) {
        // Once a value is cached, the callback is answered at once without a network call.
        if (isStockBx == -1) {
            // A repeat call caught by the fast-click filter for the same code returns without
            // calling the callback, so updateView's loading view stays visible.
            if (ClickFilter.isFastClick("queryStockIsBx_" + stockCode)) {
                return;
            }
            LhApiClient.isBxStock(stockCode, rsp -> {
                // When the response is not usable, isStockBx stays -1, so the callback gets false
                // and a later call queries again. Nothing is delivered once the fragment is
                // detached.
                if (!isAdded()) {
                    return;
                }
                if (rsp.isSuccess() && rsp.getData() != null) {
                    isStockBx = rsp.getData();
                }
                callback.onResult(isStockBx == 1);
            });
        } else {
            callback.onResult(isStockBx == 1);
        }
    }
}
