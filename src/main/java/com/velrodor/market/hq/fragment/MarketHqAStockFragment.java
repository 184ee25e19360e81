/*
 * Hosts the Shanghai–Shenzhen quote pages in a ViewPager and keeps a RadioGroup tab bar in step
 * with it. onCreate fills mFragments, with one page here, and restores the saved page index;
 * initView then builds the adapter, applies any pending sub-tab and selects the page. A tab tap
 * goes through onCheckedChanged to move the pager. A pager that settles after a swipe checks the
 * matching tab, which re-enters onCheckedChanged. Both paths share mCurrItem and mLastItem, so
 * updateTabView can restyle only the two affected buttons.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;

/**
 * 沪深行情界面。
 */
public class MarketHqAStockFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup mTabGroup;
    private ViewPager mViewPager;
    /**
     * Pages keyed by position from 0. The adapter adds them in that order, so each key equals its
     * page index.
     */
    private SparseArray<MarketBaseFragment> mFragments;

    private int mCurrItem;
    /**
     * Index of the previously selected tab. It stays -1 until the first tab change, which makes
     * updateTabView restyle every button.
     */
    private int mLastItem = -1; //上一个标签

    /**
     * Pending sub-tab name. It is applied once when the pager is built and then cleared, or
     * applied at once by showTab if the view already exists.
     */
    private String mSubTab;
    private String APP_HQ_KC= "APP_HQ_KC";
    private String APP_HQ_HS= "APP_HQ_HS";
    private String APP_HQ_BK= "APP_HQ_BK";
    private String HQ_XG_Statistics= "APP_HQ_XG";
    private void initFragments() {
        mFragments = new SparseArray<>();
        mFragments.put(0, new MarketHqHSJFragment());
    }

    private void initTabAndViewPager() {
        UPCommonPagerAdapter pagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mFragments.size(); i++) {
            MarketBaseFragment fragment = mFragments.get(i);
            pagerAdapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        // "block", "kcb" and "new" map to indexes 1, 2 and 3. Any other value, and null, leave
        // mCurrItem as it is, which may be the index restored in onCreate.
        if (!TextUtils.isEmpty(mSubTab)) {
            if ("block".equals(mSubTab)) {
                mCurrItem = 1;
            } else if ("kcb".equals(mSubTab)) {
                mCurrItem = 2;
            } else if ("new".equals(mSubTab)) {
                mCurrItem = 3;
            }
        }
        mSubTab = null;
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mCurrItem);
        mViewPager.addOnPageChangeListener(this);

        // With a single page, as initFragments sets up, the tab bar is hidden.
        mTabGroup.setVisibility(mFragments.size() <= 1 ? View.GONE : View.VISIBLE);
        updateTabView();
    }

    /**
     * 创建新的Fragment。
     *
     * @param subTab 该参数为类型，可以是"block", "kcb", "new", null
     * @return Fragment实例
     */
    public static MarketHqAStockFragment newInstance(String subTab) {
        MarketHqAStockFragment fragment = new MarketHqAStockFragment();
        fragment.mSubTab = subTab;
        return fragment;
    }

    /**
     * 更新显示指标栏UI
     */
    private void updateTabView() {
        // The first pass bolds only the button at mCurrItem and clears the rest. Later passes
        // touch just the previous and current buttons, so they rely on mLastItem having been set
        // by onCheckedChanged.
        if (mLastItem == -1) {
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) mTabGroup.getChildAt(i);
                if (i == mCurrItem) {
                    radioButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    radioButton.setTypeface(Typeface.DEFAULT);
                }
            }
        } else {
            RadioButton lastButton = (RadioButton) mTabGroup.getChildAt(mLastItem);
            lastButton.setTypeface(Typeface.DEFAULT);
            RadioButton currButton = (RadioButton) mTabGroup.getChildAt(mCurrItem);
            currButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        // The checked button follows the pager's actual page, not mCurrItem. Checking an id that
        // is already checked fires no listener, so the loop through onCheckedChanged stops here.
        int position = mViewPager.getCurrentItem();
        View v = mTabGroup.getChildAt(position);
        int checkedId = v.getId();
        mTabGroup.check(checkedId);
    }

    /**
     * 显示指定的标签
     * @param subTab tab
     */
    public void showTab(String subTab) {
        mSubTab = subTab;
        // Before initView the name is only stored, and initTabAndViewPager applies it later.
        if (null == mViewPager) {
            return;
        }
        if (!TextUtils.isEmpty(mSubTab)) {
            if ("block".equals(mSubTab)) {
                mCurrItem = 1;
            } else if ("kcb".equals(mSubTab)) {
                mCurrItem = 2;
            } else if ("new".equals(mSubTab)) {
                mCurrItem = 3;
            }
            mViewPager.setCurrentItem(mCurrItem);
            updateTabView();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_a_stock_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_hs_fragment_title);
    }

    @Override
    public void initView(View view) {
        mTabGroup = view.findViewById(MarketIds.up_market_tab_group);
        mTabGroup.setOnCheckedChangeListener(this);
        mViewPager = view.findViewById(MarketIds.up_market_view_pager);
        initTabAndViewPager();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The old index is saved first so updateTabView can un-bold that button. For example, on
        // tab 0, tapping tab 2 gives mLastItem 0 and mCurrItem 2, and the pager is asked for page
        // 2.
        mLastItem = mCurrItem;
        View view = group.findViewById(checkedId);
        int index = group.indexOfChild(view);
        mCurrItem = index;
        mViewPager.setCurrentItem(mCurrItem);
        updateTabView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
        // This is the index saved under "default" in onSaveInstanceState. initTabAndViewPager
        // later selects it unless a sub-tab overrides it.
        if (savedInstanceState != null) {
            mCurrItem = savedInstanceState.getInt("default");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销本地广播接收器
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void startRefreshData(int flag) {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The matching tab is checked only once a swipe settles. If it differs from the one
        // already checked, that fires onCheckedChanged, which records the last and current index
        // and restyles.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int position = mViewPager.getCurrentItem();
            View v = mTabGroup.getChildAt(position);
            int checkedId = v.getId();
            mTabGroup.check(checkedId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pager is null before initView; then nothing is saved, and a later onCreate reads 0.
        if (null != mViewPager)
            outState.putInt("default", mViewPager.getCurrentItem());
    }
}
