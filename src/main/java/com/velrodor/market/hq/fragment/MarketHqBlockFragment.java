package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.hq.MarketBlockFragment;

/**
 * 板块 tab of the market home: the block rankings (hot, concept, industry, region) as pages of
 * MarketBlockFragment, the same pages MarketBlockActivity shows, sorted by change. Only the page
 * on screen is active, so only it refreshes.
 */
public class MarketHqBlockFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener {

    /** Block types of the pages, in the order of the titles array (as in MarketBlockActivity). */
    private static final int[] BLOCK_TYPES = {4, 2, 1, 3};
    /** Sort column of every page: the change ratio. */
    private static final int SORT_INDEX = 1;

    private MarketBlockFragment[] mFragments;
    private ViewPager mViewPager;

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_stock_tag_block);
    }

    /** The page is built in code (a tab strip over a pager), so there is no layout to inflate. */
    @Override
    public int getFragmentLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            Context context = inflater.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            UPTabLayout tabLayout = new UPTabLayout(context);
            // the colours the 行情 tab strip above it sets (a strip built in code has white words)
            tabLayout.setTextColor(0xFF666666);
            tabLayout.setSelectedTextColor(0xFFE03C3C);
            root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewPager pager = new ViewPager(context);
            // The pager adapter tags its fragments with the container id.
            pager.setId(View.generateViewId());
            root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            mRootView = root;
            initView(root);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView(View view) {
        ViewGroup root = (ViewGroup) view;
        UPTabLayout tabLayout = (UPTabLayout) root.getChildAt(0);
        mViewPager = (ViewPager) root.getChildAt(1);
        String[] titles = getResources().getStringArray(MarketResourceIds.up_market_block_more_titles);
        int count = Math.min(titles.length, BLOCK_TYPES.length);
        mFragments = new MarketBlockFragment[count];
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < count; i++) {
            mFragments[i] = MarketBlockFragment.instance(BLOCK_TYPES[i], SORT_INDEX);
            adapter.addFragment(titles[i], mFragments[i]);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onPageSelected(int position) {
        updateChildActiveState();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void startRefreshData(int type) {
        updateChildActiveState();
    }

    @Override
    public void stopRefreshData() {
        if (mFragments != null) {
            for (MarketBlockFragment fragment : mFragments) {
                fragment.setActiveState(false);
            }
        }
    }

    private void updateChildActiveState() {
        if (mFragments == null || mViewPager == null) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i].setActiveState(mIsActiveState && i == current);
        }
    }
}
