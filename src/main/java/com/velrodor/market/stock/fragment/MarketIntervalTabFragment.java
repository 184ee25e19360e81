/*
 * Outer container that creates two MarketIntervalListTabFragment children, of the index and ZLBX
 * types, and shows one at a time in the shared container. It switches them by detaching and
 * attaching, as the list tab fragment does. Its own tab strip is hidden, and the public
 * updateTabView lets callers switch children. The child tab callback must be set before initView,
 * because each child receives it only when it is created.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.core.util.NetworkUtils;

/**
 * TAB 容器 + 列表
 */

public class MarketIntervalTabFragment extends MarketBaseFragment implements View.OnClickListener {

    private UPBaseActivity mActivity;

    /**
     * Each child gets this callback when it is created. A later setChildTabSelectCallback does not
     * reach children that already exist.
     */
    private ResultCallback<Integer> mChildTabSelectCallback;

    private TextView[] mFundTabView;
    private MarketBaseFragment[] mFragments;

    /**
     * Each child is created once, and the null checks in initView keep it across view recreation,
     * so the children and their state are reused.
     */
    private MarketIntervalListTabFragment mTabFragment1;
    private MarketIntervalListTabFragment mTabFragment2;

    private int mCurrentTabIndex = -1;
    private Bundle bundle;

    public static MarketIntervalTabFragment newInstance(StockQuote data, Bundle bundle) {
        MarketIntervalTabFragment fragment = new MarketIntervalTabFragment();
        fragment.setData(data);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void requestData() {
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            ToastBuilder.makeText(mActivity, MarketStringRes.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Has no null check on mFragments. The mFundTabView check in updateTabView keeps it from
     * running before initView.
     */
    private void showFragment(int index) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment oldFragment = mCurrentTabIndex < 0 ? null : mFragments[mCurrentTabIndex];
        Fragment newFragment = mFragments[index];
        if (oldFragment != null && oldFragment != newFragment && oldFragment.isAdded()) {
            ft.detach(oldFragment);
        }
        if (newFragment.isDetached()) {
            ft.attach(newFragment);
        } else if (!newFragment.isAdded()) {
            ft.add(MarketIds.up_market_fragment_container, newFragment);
        }
        ft.commitAllowingStateLoss();
        mCurrentTabIndex = index;
        mFragments[mCurrentTabIndex].setActiveState(true);
    }

    public void updateTabView(int index) {
        // A call made before initView is dropped, not deferred; initView then shows tab 0.
        if (mCurrentTabIndex == index || mFundTabView == null) {
            return;
        }
        for (int i = 0; i < mFundTabView.length; i++) {
            mFundTabView[i].setSelected(i == index);
        }
        showFragment(index);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_interval_stock_block_fragment;
    }

    @Override
    public void initView(View view) {
        bundle = getArguments();
        if (bundle != null) {
            setData((StockQuote) bundle.getParcelable("marketData"));
        }
        mFundTabView = new TextView[]{
                view.findViewById(MarketIds.up_market_fund_tab1),
                view.findViewById(MarketIds.up_market_fund_tab2)
        };

        for (TextView textView : mFundTabView) {
            textView.setOnClickListener(this);
        }

        if (mTabFragment1 == null) {
            // mData is whatever setData left, so when the bundle holds a "marketData" entry, that
            // entry is what the children receive.
            mTabFragment1 = MarketIntervalListTabFragment.newInstance(mData, MarketIntervalListTabFragment.TYPE_INDEX, bundle);
            mTabFragment1.setTabSelectCallback(mChildTabSelectCallback);
        }
        if (mTabFragment2 == null) {
            mTabFragment2 = MarketIntervalListTabFragment.newInstance(mData, MarketIntervalListTabFragment.TYPE_ZLBX, bundle);
            mTabFragment2.setTabSelectCallback(mChildTabSelectCallback);
        }

        mFragments = new MarketBaseFragment[]{mTabFragment1, mTabFragment2};

        View tabLayout = view.findViewById(MarketIds.up_market_tab_layout);
        tabLayout.setVisibility(View.GONE);

        // On a first view mCurrentTabIndex is -1, so tab 0 is shown. If the instance already holds
        // index 0 from an earlier view, the call returns without a transaction.
        updateTabView(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (UPBaseActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_fund_tab1) {
            updateTabView(0);
        } else if (v.getId() == MarketIds.up_market_fund_tab2) {
            updateTabView(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }


    /**
     * Must be called before the view is built to reach the children.
     */
    public void setChildTabSelectCallback(ResultCallback<Integer> callback) {
        mChildTabSelectCallback = callback;
    }

}
