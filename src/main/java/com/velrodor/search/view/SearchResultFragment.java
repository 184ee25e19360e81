/*
 * Hosts the search result tabs: one child fragment per title from a string array, shown in a
 * ViewPager that is linked to a tab layout. Text changes are forwarded only to the selected child.
 * When the user switches tabs, the current input is sent again so the newly selected child can
 * catch up. showEmpty switches between the tabs and an empty view that shows either the network or
 * the data empty state.
 */
package com.velrodor.search.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.search.ArrayResourceIds;
import com.velrodor.search.SearchBaseFragment;
import com.velrodor.search.SearchIds;
import com.velrodor.search.SearchLayouts;
import com.velrodor.search.SearchResources;
import com.velrodor.search.SearchStrings;

public class SearchResultFragment extends SearchBaseFragment{
    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;
    private UPCommonPagerAdapter mPagerAdapter;


    private String[] titles;
    private int currentIndex = 0;
    private UPEmptyView mEmptyView;


    /**
     * The callback is assigned to the inherited field directly rather than passed through
     * arguments.
     */
    public static SearchResultFragment instance(SearchBaseFragment.Callback currentInput) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.mCallback = currentInput;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return SearchLayouts.up_search_result_fragment;
    }

    @Override
    public void gotoTab(int tab) {
        currentIndex = tab;
        mViewPager.setCurrentItem(currentIndex);

    }

    @Override
    public void initView(View view) {
        mTabLayout = view.findViewById(SearchIds.mTabLayout);
        mViewPager = view.findViewById(SearchIds.mViewPager);
        titles = getResources().getStringArray(ArrayResourceIds.up_search_names);
        mEmptyView = view.findViewById(SearchIds.mEmptyView);
        initTabAndViewPager();
    }


    private void initTabAndViewPager() {
        mPagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        // The position decides the child type: 0 all, 1 stock, 2 news, 3 function. The news child
        // is created without instance(), so it uses the page size of 10 and has no result
        // callback.
        for (int i = 0; i < titles.length; i++) {
            SearchBaseFragment searchUnionFragment = null;
            if (i == 0) {
                searchUnionFragment = new SearchAllFragment();
                searchUnionFragment.setActiveState(mIsActiveState);
            } else if (i == 1) {
                searchUnionFragment = new SearchStockFragment();
                searchUnionFragment.setActiveState(mIsActiveState);
            } else if (i == 2) {
                searchUnionFragment = new SearchNewsFragment();
                searchUnionFragment.setActiveState(mIsActiveState);
            }else if (i == 3) {
                searchUnionFragment = new SearchFunctionFragment();
                searchUnionFragment.setActiveState(mIsActiveState);
            }
            mPagerAdapter.addFragment(titles[i], searchUnionFragment);
        }
        mViewPager.setAdapter(mPagerAdapter);
        // Up to two pages on each side of the current page stay alive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(currentIndex);
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // The index is recorded first so that onTextChanged routes the current input to
                // the newly selected child, whose own query check skips a search it has already
                // run.
                currentIndex = i;
                onTextChanged(getCurrentInput());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onNetworkAvailable() {
        startRefreshData(3);
    }

    @Override
    public void onTextChanged(String s) {
        if (isVisibleToUser()) {
            // Only the selected tab's child receives the text.
            final SearchBaseFragment searchUnionFragment = (SearchBaseFragment) mPagerAdapter.getItem(currentIndex);
            searchUnionFragment.onTextChanged(s);
        }
    }

    public void showEmpty(boolean show) {
        // Showing the empty view hides the tabs and pager. It uses the network type when there is
        // no connectivity and the data type otherwise, and it has no retry action.
        mActivity.setVisibility(!show, mTabLayout, mViewPager);
        if (show) {
            UPEmptyView.UPEmptyType type = UPEmptyView.UPEmptyType.UPEmptyTypeData;
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                type = UPEmptyView.UPEmptyType.UPEmptyTypeNetwork;
            }
            mEmptyView.show(type, getString(SearchStrings.up_common_stock_pick_search_empty), SearchResources.up_common_icon_empty_search, null);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void startRefreshData(int duration) {

    }
}
