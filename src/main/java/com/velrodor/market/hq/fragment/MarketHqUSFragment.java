/*
 * Shows the US-stock market list as one tab of the market page by placing a list fragment inside
 * this fragment's layout and linking it to the page's pull-to-refresh layout. Refreshing does not
 * load data here: it passes the page's active state to the child list, which starts or stops its
 * own updates. onStart marks the page started and, when active, triggers a refresh and onActive.
 * On SDK levels below 16 no child is created and its container is hidden, so mListFragment stays
 * null and the refresh methods skip it.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.list.MarketListFragment;

/**
 * 行情 美股页面
 */
public class MarketHqUSFragment extends MarketBaseFragment implements View.OnClickListener {

    private MarketListFragment mListFragment;

    /**
     * 初始化列表
     */
    private void initListFragment() {
        // SDK 16 is the lowest level that gets the list; below it the container is hidden and the
        // page shows no list.
        if (Build.VERSION.SDK_INT < 16) {
            mRootView.findViewById(MarketIds.up_market_list_content).setVisibility(View.GONE);
        } else {
            mListFragment = MarketListFragment.instance(MarketListFragment.SRC_TYPE_US);
            // The child receives the current active state before it is attached, so it starts in
            // step with this page.
            mListFragment.setActiveState(mIsActiveState);
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(MarketIds.up_market_list_content, mListFragment);
            transaction.commit();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_us_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_us_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        initListFragment();
        // initListFragment runs first; the refresh layout found in the root view is then passed to
        // the base class.
        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(MarketIds.up_market_refresh_layout));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsActiveState) {
            startRefreshData(1);
            onActive();
        }
    }

    @Override
    public void startRefreshData(int type) {
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
        // The spinner is stopped at once, because the child list fetches its own data and this
        // page waits for nothing.
        stopRefreshLayout();
    }

    @Override
    public void stopRefreshData() {
        if (mListFragment != null) {
            mListFragment.setActiveState(false);
        }
    }
}
