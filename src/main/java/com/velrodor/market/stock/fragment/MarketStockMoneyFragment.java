/*
 * Hosts the stock money tab as a container for up to three child fragments: a same-day flow page,
 * a trend page from MarketStockMoneyTrendFragment.instance(101), and a gene page for categories
 * that StockUtil.isListedCategory accepts. initView creates and attaches the first two pages, and
 * initWithData passes new stock data to them. initGeneFragment runs from both and adds, replaces
 * or removes the gene page as the category allows. Refresh and active-state calls go to each child
 * that exists. When the network becomes available again, a refresh with caller 3 runs unless
 * ClickFilter reports a repeat within 1000 ms.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.StockUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.view.UPMarketStockMoneyIntroDialog;
import com.velrodor.sdk.market.StockQuote;

public class MarketStockMoneyFragment extends MarketBaseFragment
        implements View.OnClickListener {

    private MarketStockMoneyDayFragment mDayMoneyFlowFragment;
    private MarketStockMoneyTrendFragment mHistoryMoneyFlowFragment;
    public NestedScrollView mNestedScrollView;

    private MarketStockMoneyGeneFragment mStockGeneFragment = null;

    private boolean mStockIsBx;

    public static MarketStockMoneyFragment newInstance() {
        return new MarketStockMoneyFragment();
    }

    private void initGeneFragment(View rootView) {
        if (mData == null) {
            return;
        }
        // Each call for an accepted category builds a new gene fragment and replaces the
        // container's content, so a later call from initWithData swaps in a fresh instance.
        if (StockUtil.isListedCategory(mData.category)) {
            rootView.findViewById(MarketIds.up_market_money_gene_title).setVisibility(View.VISIBLE);
            rootView.findViewById(MarketIds.up_market_stock_gene_container).setVisibility(View.VISIBLE);
            mStockGeneFragment = new MarketStockMoneyGeneFragment();
            mStockGeneFragment.setData(mData);
        } else {
            // For other categories, any existing gene page is removed and the field is set to
            // null, so refresh and active-state calls stop reaching it.
            if (mStockGeneFragment != null) {
                // commitAllowingStateLoss commits even after state has been saved, accepting that
                // the change may be lost on restore.
                getChildFragmentManager().beginTransaction().remove(mStockGeneFragment).commitAllowingStateLoss();
                mStockGeneFragment = null;
            }
            rootView.findViewById(MarketIds.up_market_money_gene_title).setVisibility(View.GONE);
            rootView.findViewById(MarketIds.up_market_stock_gene_container).setVisibility(View.GONE);
        }
        if (mStockGeneFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(MarketIds.up_market_stock_gene_container, mStockGeneFragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_money_fragment;
    }

    @Override
    public void initView(View rootView) {
        mNestedScrollView = rootView.findViewById(MarketIds.mNestedScrollView);

        // The children get mData as it is now, which the null check in initGeneFragment shows may
        // be null; initWithData sets it on them again.
        mDayMoneyFlowFragment = new MarketStockMoneyDayFragment();
        mDayMoneyFlowFragment.setData(mData);
        mHistoryMoneyFlowFragment = MarketStockMoneyTrendFragment.instance(101);
        mHistoryMoneyFlowFragment.setData(mData);

        rootView.findViewById(MarketIds.up_market_stock_money_intro).setOnClickListener(this);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both containers are filled in a single transaction.
        ft.replace(MarketIds.up_market_stock_today_money_trend_container, mDayMoneyFlowFragment);
        ft.replace(MarketIds.up_market_stock_20_money_trend_container, mHistoryMoneyFlowFragment);
        ft.commitAllowingStateLoss();

        initGeneFragment(rootView);
    }

    @Override
    public void initWithData(View rootView, @NonNull StockQuote data) {
        // After super.initWithData runs, mData is handed to the existing children and the gene
        // page is checked again for the stock's category.
        super.initWithData(rootView, data);
        if (mDayMoneyFlowFragment != null) {
            mDayMoneyFlowFragment.setData(mData);
        }
        if (mHistoryMoneyFlowFragment != null) {
            mHistoryMoneyFlowFragment.setData(mData);
        }
        initGeneFragment(rootView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_stock_money_intro) {
            boolean bd = mData.setCode == 2 || mData.setCode == 64;
            UPMarketStockMoneyIntroDialog dialog = new UPMarketStockMoneyIntroDialog(getContext(), bd);
            dialog.show();
        }
    }

    @Override
    public void setActiveState(boolean isActive) {
        super.setActiveState(isActive);
        if (mDayMoneyFlowFragment != null) {
            mDayMoneyFlowFragment.setActiveState(isActive);
        }
        if (mHistoryMoneyFlowFragment != null) {
            mHistoryMoneyFlowFragment.setActiveState(isActive);
        }
        if (mStockGeneFragment != null) {
            mStockGeneFragment.setActiveState(isActive);
        }
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Refreshes only while the fragment is attached.
        if (!ClickFilter.isFastClick(TAG, 1000L) && isAdded()) {
            startRefreshData(3);
        }
    }

    public void setStockIsBx(boolean stockIsBx) {
        this.mStockIsBx = stockIsBx;
    }

    @Override
    public void startRefreshData(int caller) {
        if (mDayMoneyFlowFragment != null) {
            mDayMoneyFlowFragment.startRefreshData(caller);
        }
        if (mHistoryMoneyFlowFragment != null) {
            mHistoryMoneyFlowFragment.startRefreshData(caller);
        }
        if (mStockGeneFragment != null) {
            mStockGeneFragment.startRefreshData(caller);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_stock_factor_tab_money);
    }
}
