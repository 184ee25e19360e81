/*
 * Embeds a MarketListFragment of source SRC_TYPE_BJ in a child container and passes this
 * fragment's active state on to it. Starting a refresh hands the current active state to the list,
 * and stopping marks the list inactive. As a result, the list's active state follows this
 * fragment's refresh calls.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.list.MarketListFragment;

/**
 * 北交所界面。
 */
public class MarketHqBJFragment extends MarketBaseFragment implements View.OnClickListener {

    private MarketListFragment mListFragment;


    /**
     * Runs from initView, so a new list is created each time the view is built. It starts with
     * this fragment's current active state. The plain commit throws if state has already been
     * saved.
     */
    private void initListFragment() {
        mListFragment = MarketListFragment.instance(MarketListFragment.SRC_TYPE_BJ);
        mListFragment.setActiveState(mIsActiveState);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(MarketIds.up_market_list_content, mListFragment);
        transaction.commit();
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_bj_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_bj_fragment_title);
    }

    @Override
    public void initView(View view) {
        initListFragment();
        UPRefreshLayout refreshLayout = view.findViewById(MarketIds.up_market_refresh_layout);
        // Pull-to-refresh handling is left to the base class helper.
        setRefreshLayoutListener(refreshLayout);

    }

    @Override
    public void onActive() {
        super.onActive();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the fragment started. A refresh with type 1 and onActive run only when the
        // fragment is already active.
        mIsStarted = true;
        if (mIsActiveState) {
            startRefreshData(1);
            onActive();
        }
    }



    @Override
    public void startRefreshData(int type) {
        // The list is null until initView. After the active state is copied over,
        // stopRefreshLayout runs in every case.
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
        stopRefreshLayout();
    }

    @Override
    public void stopRefreshData() {
        if (mListFragment != null) {
            mListFragment.setActiveState(false);
        }
    }
}
