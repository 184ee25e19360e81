/*
 * Holds two tabs, an interval main-fund fragment and a BX fragment, inside one container. initView
 * reads the stock, max height and interval date from the arguments bundle through initData. Only
 * after the BX query answers does it create both children and show tab 0. The second tab opens
 * only when the query returned 1; otherwise a toast is shown. Switching tabs detaches the current
 * child, attaches or adds the next one, passes it the stock and activates it after 500 ms.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.article.LhApiClient;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.sdk.market.StockQuote;

/**
 * Function: 区间资金、北向资金
 */
public class MarketStockIntervalTabFragment extends UPCommonFragment implements View.OnClickListener {

    private StockQuote mMarketData;
    private TextView[] mFundTabView;

    private UPBaseActivity mActivity;
    private MarketBaseFragment[] mFragments;
    private IntervalDate mIntervalDate;

    /**
     * -1 means no tab shown yet, so the first updateTabView(0) passes the equality check.
     */
    private int mCurrentTabIndex = -1;

    private MarketIntervalZLZJFragment mZLZJFragment;
    private MarketStockBXZJFragment mBXZJFragment;

    /**
     * True before onCreate and again after onDestroy.
     */
    private boolean mIsDestroyed = true;

    private LinearLayout dialogLayout;
    private LinearLayout mTabLayout;
    private View mLoadingView;

    private int maxHeight;
    private NestedScrollView mNestedScrollView;


    /**
     * -1 means unknown; only 1 enables the second tab.
     */
    private int isStockBx = -1;


    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_interval_dialog_fragment;
    }

    /**
     * Missing stock or date data logs an error and leaves no children, so showFragment returns
     * early later. A null bundle does nothing at all.
     */
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mMarketData = savedInstanceState.getParcelable("marketData");
            maxHeight = savedInstanceState.getInt("maxHeight");
            mIntervalDate = (IntervalDate) savedInstanceState.getSerializable("otherRiseFallReq");
            if (mMarketData == null || mIntervalDate == null) {
                Logger.error(TAG, "data is null!!!");
                return;
            }

            // The result b is not used: both children are always created, and the second tab is
            // gated at click time through isStockBx.
            queryStockIsBx(mMarketData.code, b -> {
                mZLZJFragment = MarketIntervalZLZJFragment.newInstance(mIntervalDate);
                mBXZJFragment = MarketStockBXZJFragment.newInstance(0, mIntervalDate);
                mFragments = new MarketBaseFragment[]{mZLZJFragment, mBXZJFragment};
                updateTabView(0);
            });
        }
    }

    /**
     * Same logic as the parent page's query, but the throttle key has no TAG. A throttled call
     * never runs the callback, so no children are created.
     */
    private void queryStockIsBx(String code, ResultCallback<Boolean> callback) {
        if (isStockBx == -1) {
            if (ClickFilter.isFastClick("queryStockIsBx_" + code)) {
                return;
            }
            LhApiClient.isBxStock(code, bxStockRsp -> {
                if (!isAdded()) {
                    return;
                }
                if (bxStockRsp.isSuccess() && bxStockRsp.getData() != null) {
                    isStockBx = bxStockRsp.getData();
                }
                callback.onResult(isStockBx == 1);
            });
        } else {
            callback.onResult(isStockBx == 1);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View contentView) {
        mLoadingView = contentView.findViewById(MarketIds.mLoadingView);
        dialogLayout = contentView.findViewById(MarketIds.dialogLayout);
        mTabLayout = (LinearLayout) contentView.findViewById(MarketIds.up_market_tab_layout);
        mFundTabView = new TextView[]{(TextView) contentView.findViewById(MarketIds.up_market_fund_tab1), (TextView) contentView.findViewById(MarketIds.up_market_fund_tab2)};

        for (TextView tabView : mFundTabView) {
            tabView.setOnClickListener(this);
        }
        // The arguments bundle is read as if it were saved state.
        initData(getArguments());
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
            // Opens the BX tab only when the cached answer is 1; an unknown or negative answer
            // shows a toast.
            if (isStockBx == 1) {
                updateTabView(1);
            } else {
                mActivity.showToast("暂无相关数据");
            }
        }
    }

    private void updateTabView(int index) {
        // The loading view is hidden even when the tab does not change.
        mLoadingView.setVisibility(View.GONE);

        // Returns before changing the selection, so tapping the current tab does nothing.
        if (this.mCurrentTabIndex == index) {
            return;
        }
        for (int i = 0; i < mFundTabView.length; i++) {
            mFundTabView[i].setSelected(i == index);
        }

        showFragment(index);
    }

    private void showFragment(final int index) {
        if (mFragments == null || mFragments.length == 0) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Detaching keeps the child in the manager, so a later attach restores it. The first show
        // of a child adds it to the container instead.
        Fragment currentFragment = mCurrentTabIndex >= 0 ? mFragments[mCurrentTabIndex] : null;
        Fragment fragment = mFragments[index];
        if (currentFragment != null && fragment != currentFragment && currentFragment.isAdded()) {
            transaction.detach(currentFragment);
        }
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            transaction.add(MarketIds.up_market_fragment_container, fragment);
        }
        transaction.commitAllowingStateLoss();
        this.mCurrentTabIndex = index;
        // The stock is passed on every show, not only the first.
        mFragments[index].setData(mMarketData);
        // Activation is posted 500 ms after the commit, using the index captured here.
        DelayTaskUtil.postDelayed(() -> mFragments[index].setActiveState(true), 500);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
    }

    @Override
    public void onDestroy() {
        mIsDestroyed = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
    }

}
