/*
 * Builds the quotes home screen as a tab strip over a ViewPager of six market pages. The pages are
 * created in onCreate, before initView hands them to the adapter, so that order is required. Only
 * the page on screen is kept in the active state, which onPageSelected, startRefreshData and
 * stopRefreshData maintain. Other screens ask for a tab through the static goMarket, which records
 * a target page class and a sub-tab; the next onResume switches to it and clears the request. The
 * selected page index survives recreation under the saved key "default".
 */
package com.velrodor.market.hq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.hq.fragment.MarketHqAStockFragment;
import com.velrodor.market.hq.fragment.MarketHqBJFragment;
import com.velrodor.market.hq.fragment.MarketHqBlockFragment;
import com.velrodor.market.hq.fragment.MarketHqFundFragment;
import com.velrodor.market.hq.fragment.MarketHqGZFragment;
import com.velrodor.market.hq.fragment.MarketHqGlobalFragment;
import com.velrodor.market.hq.fragment.MarketHqHSJFragment;
import com.velrodor.market.hq.fragment.MarketHqKCBFragment;
import com.velrodor.market.hq.fragment.MarketHqMoreFragment;
import com.velrodor.market.hq.fragment.MarketHqNewStockFragment;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.helper.IndexCodeGroups;
import com.velrodor.sdk.market.MarketFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情首页Fragment
 */
public class MarketHqMainFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener, UPTabLayout.OnTabClickListener {
    /**
     * Static and shared by all instances; written on every onCreate and read by updateXSBList.
     */
    public static boolean isBJSOpen;

    /**
     * Pages in tab order; position i in the ViewPager, the adapter and the tabs all refer to
     * mFragments[i].
     */
    private MarketBaseFragment[] mFragments;

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Starting page index, taken from saved state or from a pending goMarket request; stays 0
     * otherwise.
     */
    private int mDefaultItem;

    /**
     * Pending tab request shared across instances; set by goMarket, read in onCreate, and consumed
     * and cleared only in forceShowTabIfNecessary.
     */
    private static Class<?> sForceShowFragment;
    /**
     * Kept after use, but only read while sForceShowFragment is set, so each goMarket call
     * overwrites it.
     */
    private static String sSubTab;

    private String APP_HQ_GG="APP_HQ_GG";
    private String APP_HQ_JJ="APP_HQ_JJ";
    private String APP_HQ_GD="APP_HQ_GD";
    private String APP_HQ_GZ="APP_HQ_GZ";

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_main_fragment;
    }

    @Override
    public void initView(View view) {
        mTabLayout = view.findViewById(MarketIds.up_market_tab_layout);
        mViewPager = view.findViewById(MarketIds.up_market_view_pager);

        initTabAndViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isBJSOpen must be set before updateXSBList reads it, and mFragments must exist before
        // getTabIndex scans it.
        isBJSOpen = MarketFacade.alwaysTrue(getContext());
        updateXSBList();
        initFragments();
        // A restored index takes priority over a pending request here; the request is still
        // applied at onResume.
        if (savedInstanceState != null) {
            mDefaultItem = savedInstanceState.getInt("default");
        } else {
            if (sForceShowFragment != null) {
                mDefaultItem = getTabIndex(sForceShowFragment);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Reports the span between the inherited mStartTime and mEndTime under the "hq_Aghq" key.
        StatisticsReporter.reportTimed("hq_Aghq",mStartTime,mEndTime, 0, 40,null,null);
    }

    /**
     * ViewPager 的页面切换 和页面滑动事件监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The explanation dialog itself checks a persisted flag, so it appears at most once.
        if (mFragments[position] instanceof MarketHqGlobalFragment) {
            showGlobalIndexExplain();
        }
        // only the page shown refreshes its data
        for (int i = 0; i < mFragments.length; i++) {
            // A page becomes active only if this fragment is active as well; e.g. selecting
            // position 2 while active leaves only mFragments[2] true.
            mFragments[i].setActiveState(mIsActiveState && i == position);
        }
    }

    @Override
    public void startRefreshData(int flag) {
        // mViewPager is null until initView runs. The current page is activated and the other
        // pages are left as they are.
        if (mViewPager != null) {
            mFragments[mViewPager.getCurrentItem()].setActiveState(true);
        }
    }

    @Override
    public void stopRefreshData() {
        for (MarketBaseFragment fragment : mFragments) {
            fragment.setActiveState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        forceShowTabIfNecessary();
    }

    /**
     * 记录需要跳转的行情tab，在onResume时切换
     */
    public static void goMarket(String from, String position, String typeId) {
        // For "hk" and "us" the pending class is left unchanged. Any unmatched value, including
        // null, targets the A-stock class.
        if ("hk".equals(position)) {
        } else if ("fund".equals(position)) {
            sForceShowFragment = MarketHqFundFragment.class;
        } else if ("gz".equals(position)) {
            sForceShowFragment = MarketHqGZFragment.class;
        } else if ("global".equals(position)) {
            sForceShowFragment = MarketHqGlobalFragment.class;
        } else if ("more".equals(position)) {
            sForceShowFragment = MarketHqMoreFragment.class;
        } else if ("us".equals(position)) {
        } else if ("bj".equals(position)) {
            sForceShowFragment = MarketHqBJFragment.class;
        } else {
            sForceShowFragment = MarketHqAStockFragment.class;
        }
        sSubTab = typeId;
    }

    @Override
    public boolean onTabClick(int position) {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when no view was created, in which case a later restore starts at index 0.
        if (mViewPager != null) {
            outState.putInt("default", mViewPager.getCurrentItem());
        }
    }

    /**
     * Jumps without animation. For example, goMarket(x, "a", "kcb") targets the A-stock class; it
     * is not among the pages built in initFragments, so the first jump goes to index 0, and the
     * sub-tab then resolves to MarketHqKCBFragment at index 2.
     */
    private void forceShowTabIfNecessary() {
        if (sForceShowFragment == null) {
            return;
        }
        // Relies on initView having run before onResume.
        mViewPager.setCurrentItem(getTabIndex(sForceShowFragment), false);
        if (sForceShowFragment == MarketHqAStockFragment.class && !TextUtils.isEmpty(sSubTab)) {
            // The A-share sub-tabs (block, kcb, new) are pages of this fragment itself.
            Class<?> page = "block".equals(sSubTab) ? MarketHqBlockFragment.class : "kcb".equals(sSubTab)
                    ? MarketHqKCBFragment.class : "new".equals(sSubTab) ? MarketHqNewStockFragment.class : MarketHqHSJFragment.class;
            mViewPager.setCurrentItem(getTabIndex(page), false);
        }
        // Cleared so the request is applied only once.
        sForceShowFragment = null;
    }

    /**
     * Matches the exact runtime class, so subclasses do not match. An unknown class falls back to
     * index 0.
     */
    private int getTabIndex(Class<?> clz) {
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i].getClass() == clz) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The order of adds fixes the tab order and the indexes that getTabIndex returns.
     */
    private void initFragments() {
        List<MarketBaseFragment> fragments = new ArrayList<>();
        fragments.add(new MarketHqHSJFragment());
        fragments.add(new MarketHqBlockFragment());
        fragments.add(new MarketHqKCBFragment());
        fragments.add(new MarketHqNewStockFragment());
        fragments.add(new MarketHqMoreFragment());
        fragments.add(new MarketHqGlobalFragment());
        mFragments = fragments.toArray(new MarketBaseFragment[0]);
    }

    private void initTabAndViewPager() {
        // The child fragment manager keeps the pages nested inside this fragment.
        UPCommonPagerAdapter pagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mFragments.length; i++) {
            MarketBaseFragment fragment = mFragments[i];
            pagerAdapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        mViewPager.setAdapter(pagerAdapter);
        // Keeps one neighbouring page on each side alive.
        mViewPager.setOffscreenPageLimit(1);
        // Set before this listener is attached, so the initial selection does not call
        // onPageSelected.
        mViewPager.setCurrentItem(mDefaultItem);
        mViewPager.addOnPageChangeListener(this);

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabClickListener(this);
        // Hides the strip for one page or fewer; with the six pages built here it is shown.
        mTabLayout.setVisibility(mFragments.length <= 1 ? View.GONE : View.VISIBLE);
    }


    /**
     * 全球指数说明弹窗，只显示一次
     */
    private void showGlobalIndexExplain() {
        // The flag is persisted, so the dialog shows once across launches.
        if (IndexSettings.isGlobalIndexHqExplained(getContext())) {
            return;
        }
        UPAlertDialog alertDialog = new UPAlertDialog(getContext());
        alertDialog.setTitle(getString(MarketStringRes.up_market_warm_tips));
        alertDialog.setMessage(getString(MarketStringRes.up_market_global_index_explain_message));
        alertDialog.setConfirmButton(getString(MarketStringRes.up_market_i_got_it), null);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        // The flag is stored right after show, without waiting for the confirm button.
        IndexSettings.setGlobalIndexHqExplained(getContext(), true);
    }

    /**
     * Picks one of two code lists for each of two shared static fields. Without isBJSOpen, the
     * list field gains 93 and 94; with it, the special-codes field gains 124 and drops 93 and 94.
     * Other screens read whichever set was written last.
     */
    private void updateXSBList() {
        MarketListFragment.mGZListTypes = isBJSOpen ? new int[] { 71, 72, 68, 69, 70, 100, 101, 97, 96, 73, 74 }
                : new int[] { 93, 71, 72, 68, 69, 70, 94, 100, 101, 97, 96, 73, 74 };
        IndexCodeGroups.specialCodes = isBJSOpen ? new int[] { 67, 68, 74, 71, 72, 69, 70, 100, 101, 97, 96, 124, 73 }
                : new int[] { 67, 68, 74, 93, 71, 72, 69, 70, 94, 100, 101, 97, 96, 73 };
    }
}
