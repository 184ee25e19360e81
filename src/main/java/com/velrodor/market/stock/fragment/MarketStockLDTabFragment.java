/*
 * Hosts two tabs that switch one container between a block child and the stock child, keeping both
 * child instances for its whole lifetime. A switch detaches the visible child and then attaches or
 * first adds the target. The target gets mData before the commit, so a child has its quote by the
 * time its view is built.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayouts;
import com.velrodor.market.MarketStrings;
import com.velrodor.sdk.market.StockQuote;

/**
 * 联动效应，板块与个股标签页
 *
 */
public class MarketStockLDTabFragment extends MarketBaseFragment implements View.OnClickListener {
    private TextView[] mTabView;
    private MarketBaseFragment[] mFragments;


    /**
     * -1 means no child has been shown yet, so the first showFragment has nothing to detach.
     */
    private int mCurrentTabIndex = -1;

    /**
     * Only this constructor sets mData; the no-argument one below leaves it as inherited.
     */
    public MarketStockLDTabFragment(StockQuote data){
        mData = data;
    }

    public MarketStockLDTabFragment() {}

    @Override
    public int getFragmentLayoutId() {
        return MarketLayouts.up_market_ld_tab_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStrings.up_market_stock_factor_tab_ld);
    }

    @Override
    public void initView(View view) {
        mTabView = new TextView[2];
        mTabView[0] = view.findViewById(MarketIds.up_market_fund_tab1);
        mTabView[1] = view.findViewById(MarketIds.up_market_fund_tab2);


        for (TextView textView : mTabView) {
            textView.setOnClickListener(this);
        }

        // The order must match mTabView: index 0 is the block child and index 1 is the stock
        // child.
        mFragments = new MarketBaseFragment[]{MarketStockLDBlockFragment.newInstance(), MarketStockLDStockFragment.newInstance()};

        updateTabView(0);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_fund_tab1) {
            updateTabView(0);
        } else if (v.getId( ) == MarketIds.up_market_fund_tab2) {
            updateTabView(1);
        }
    }

    private void updateTabView(int index) {
        // Reselecting the current tab does nothing, so the child is neither re-added nor given
        // data again.
        if (mCurrentTabIndex == index) {
            return;
        }
        for (int i = 0; i < mTabView.length; i++) {
            mTabView[i].setSelected(i == index);
        }

        showFragment(index);
    }


    private void showFragment(int index) {

        if (mFragments == null || mFragments.length == 0) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment currentFragment = mCurrentTabIndex < 0 ? null : mFragments[mCurrentTabIndex];
        Fragment targetFragment = mFragments[index];

        // 隐藏上一个界面
        if (currentFragment != null && currentFragment != targetFragment && currentFragment.isAdded()) {
            // Detaching keeps the instance in the manager, so returning to that tab goes through
            // attach rather than add.
            ft.detach(currentFragment);
        }

        // 显示需要显示的Fragment，需要的时候才添加
        if (targetFragment.isDetached()) {
            ft.attach(targetFragment);
        } else if (!targetFragment.isAdded()) {
            ft.add(MarketIds.up_market_fragment_container, targetFragment);
        }

        mCurrentTabIndex = index;

        // setData runs before the transaction executes, so the stock child's initView already sees
        // mData. setActiveState is called after the commit call.
        mFragments[mCurrentTabIndex].setData(mData);
        ft.commitAllowingStateLoss();

        mFragments[mCurrentTabIndex].setActiveState(true);
    }
}
