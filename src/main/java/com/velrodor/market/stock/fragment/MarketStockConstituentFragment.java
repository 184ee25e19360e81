/*
 * Shows one of three child list fragments for the security in mData, chosen by a radio group. The
 * children are built with business types 0, 21 and 3. showFragment swaps them inside a single
 * container by detaching the old child and attaching or adding the new one. mCurrentIndex records
 * the shown child, and getBusinessType and getListTitle read it when onMoreItemClick opens the
 * full list.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.list.MarketListConstituentFragment;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

public class MarketStockConstituentFragment extends MarketBaseFragment implements RadioGroup.OnCheckedChangeListener {

    private UPMarketMonitorAgent mMonitor;

    private UPEmptyView mEmptyView;
    private RadioGroup mTabGroup;

    private int mSortColumn = 1;
    private int mSortOrder = 2;

    private int mCurrentIndex = 0;

    /**
     * Index 0 maps to 0 and 1 to 21. Every other index, including 2, maps to 3.
     */
    private int getBusinessType() {
        if (mCurrentIndex == 0) {
            return 0;
        } else if (mCurrentIndex == 1) {
            return 21;
        } else {
            return 3;
        }
    }

    private String getListTitle() {
        String title;
        int businessType = getBusinessType();
        if (businessType == 21) {
            title = getContext().getString(MarketStringRes.up_market_constituent_tab_fall);
        } else if (businessType == 3) {
            title = getContext().getString(MarketStringRes.up_market_constituent_tab_turnover);
        } else {
            title = getContext().getString(MarketStringRes.up_market_constituent_tab_rise);
        }
        return title;
    }

    private MarketListConstituentFragment[] mFragments;

    /**
     * Returns early if initView never built the children, which happens when mData was null.
     */
    private void showFragment(int index) {
        if (mFragments == null || mFragments.length == 0) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // On the first call mCurrentIndex is already 0, so the old and new fragments are the same
        // and nothing is detached.
        Fragment oldFragment = mCurrentIndex < 0 ? null : mFragments[mCurrentIndex];
        Fragment newFragment = mFragments[index];

        if (oldFragment != null && oldFragment != newFragment && oldFragment.isAdded()) {
            ft.detach(oldFragment);
        }
        // A child detached earlier is reattached and one never added is added, so each child is
        // added to the container at most once.
        if (newFragment.isDetached()) {
            ft.attach(newFragment);
        } else if (!newFragment.isAdded()) {
            ft.add(MarketIds.up_market_fragment_container, newFragment);
        }
        // Allowing state loss lets a tab switch made after the state was saved commit without
        // throwing. After the commit the chosen child gets the current data and is marked active.
        ft.commitAllowingStateLoss();
        mCurrentIndex = index;
        mFragments[index].setData(mData);
        mFragments[index].setActiveState(true);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_constituent_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_stock_factor_tab_cfg);
    }

    @Override
    public void initView(View root) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mEmptyView = (UPEmptyView) root.findViewById(MarketIds.up_market_empty_view);
        mTabGroup = (RadioGroup) root.findViewById(MarketIds.up_market_title_constituent_group);
        mTabGroup.setOnCheckedChangeListener(this);
        // Without mData no children are built, so every later showFragment call returns at once.
        if(mData ==null){
            return;
        }
        int setCode = mData.setCode;
        String relatedCode = mData.code;
        // For category 5 or subCategory 3006, a non-empty relatedBlockId replaces the code as the
        // list's key.
        if (mData.category == 5 || mData.subCategory == 3006) {
            if (!TextUtils.isEmpty(mData.relatedBlockId)) {
                relatedCode = mData.relatedBlockId;
            }
        }
        MarketListConstituentFragment.instance(setCode, relatedCode, getBusinessType(), false);
        mFragments = new MarketListConstituentFragment[]{
                MarketListConstituentFragment.instance(setCode, relatedCode, 0, false),
                MarketListConstituentFragment.instance(setCode, relatedCode, 21, false),
                MarketListConstituentFragment.instance(setCode, relatedCode, 3, false)};
        showFragment(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the checked button's position among the group's children, so the button
        // order must match mFragments.
        int index = group.indexOfChild(group.findViewById(checkedId));
        showFragment(index);
        startRefreshData(0);
    }

    public void onMoreItemClick() {
        int setCode = mData.setCode;
        String relatedCode = mData.code;
        // Uses the same code substitution as initView so the full list matches the embedded one.
        if (mData.category == 5 || mData.subCategory == 3006) {
            if (!TextUtils.isEmpty(mData.relatedBlockId)) {
                relatedCode = mData.relatedBlockId;
            }
        }
        MarketIntents.openTopWithCode(getContext(), getBusinessType(), setCode, relatedCode, getListTitle());
    }

    /**
     * Refreshing stops whenever the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopRefreshData();
    }

}
