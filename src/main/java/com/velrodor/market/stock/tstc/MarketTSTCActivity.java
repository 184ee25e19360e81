/*
 * Builds a theme-investment screen from three blocks: a swipeable top carousel of themes, a tabbed
 * centre pager of four fragments, and a bottom area where a radio group switches between four
 * fragments, the first being an expandable theme tree. getIndexData loads the index, turns each
 * chain concept into a level-0 tree node, and builds the carousel pages. Expanding a node fetches
 * its children lazily, one level at a time. Every theme code shown is appended to mHqList. Each
 * startRefreshHQ call cancels the previous quote request and re-requests the whole list. Quote
 * results go into the tree adapter's map, which refreshTop then reads to update the carousel's
 * ratio labels.
 */
package com.velrodor.market.stock.tstc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.base2.ui.viewpager.UPViewPager;
import com.velrodor.base2.ui.widget.UPStickyScrollView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPSimplePagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.common.widget.basequickadapter.entity.ExpandableTreeNode;
import com.velrodor.common.widget.viewpager.AutoHeightViewPager;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.tstc.MarketItemLevel0;
import com.velrodor.lh.sdk.entity.tstc.MarketItemLevel1;
import com.velrodor.lh.sdk.entity.tstc.TSTCIndexData;
import com.velrodor.lh.sdk.entity.tstc.ThemeSon;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.stock.tstc.adapter.MarketExpandableItemAdapter;
import com.velrodor.market.stock.tstc.fragment.MarketJQRDFragment;
import com.velrodor.market.stock.tstc.fragment.MarketLBGFragment;
import com.velrodor.market.stock.tstc.fragment.MarketTCLDFragment;
import com.velrodor.market.stock.tstc.fragment.MarketThemeChangeFragment;
import com.velrodor.market.stock.tstc.fragment.MarketThemeListFragment;
import com.velrodor.market.stock.tstc.fragment.MarketThemeTreeFragment;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The scroll callback fades the title bar, the radio group callback switches the bottom fragment,
 * and the expand callbacks load child levels of the tree.
 */
public class MarketTSTCActivity extends UPBaseActivity implements View.OnClickListener,
        UPStickyScrollView.OnScrollChangeListener, RadioGroup.OnCheckedChangeListener, MarketExpandableItemAdapter.ExpandClickCallback {
    private ViewGroup titleLayout;
    private ImageView mBackIv;
    private ImageView mRightIv;
    private UPViewPager mViewpager;
    private UPCirclePageIndicator mIndicator;
    private ViewGroup mIndicatorLayout;
    public UPStickyScrollView mScrollView;
    private View mThemeTopLayout;
    private View mTopSpace;
    private View mLoadingView;

    /**
     * Pages of the top carousel, rebuilt from scratch on every initTopItemView call with a
     * non-null list.
     */
    private List<View> mViews = new ArrayList<>();
    UPSimplePagerAdapter mSimplePagerAdapter;

    private UPTabLayout mTabLayout;
    public AutoHeightViewPager mCenterViewPager;
    private UPCommonPagerAdapter mPagerAdapter;
    private List<UPCommonFragment> mFragments;
    private String[] titles;
    private int mCurrentItem;
    private MarketLBGFragment mMarketLBGFragment;
    private RadioGroup mTabGroup;
    private UPCommonFragment[] mTCFragments;
    /**
     * -1 means no bottom fragment has been shown yet, so showFragment has nothing to detach on its
     * first call.
     */
    private int mCurrentTabIndex = -1;
    /**
     * getFirstChildData and getSecondChildData cast the entry at a reported position to
     * MarketItemLevel0 or MarketItemLevel1. The tree's positions must therefore index entries of
     * that type.
     */
    private List<ExpandableTreeNode> mTreeList;

    List<ThemeSon> chainConceptList;
    MarketThemeTreeFragment mTreeFragment;
    /**
     * Set only after a successful index response. While it stays false, onResume and
     * onNetworkAvailable retry the load.
     */
    private boolean mSuccess;

    /**
     * Stays true until the first index response arrives. This stops the onResume that directly
     * follows onCreate from sending a second request while the first is still pending.
     */
    private boolean first = true;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Codes to poll: tree roots and carousel themes from the index load, plus children added on
     * each expansion. Codes are appended without any duplicate check.
     */
    private List<StockQuote> mHqList = new ArrayList<>();
    /**
     * Carousel ratio labels, each tagged with its theme code so refreshTop can find the matching
     * quote.
     */
    private List<TextView> mRatioTvs = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketLayoutRes.up_market_tstc_activity);
        // Dark status-bar icons are requested in day mode and light ones in night mode.
        StatusBarUtils.setLightStatusBar(mActivity.getWindow(), !ThemeHelper.isNightMode(mActivity));
        initView();
    }

    private void initView() {
        mTreeList = new ArrayList<>();
        mLoadingView = findViewById(MarketIds.mLoadingView);
        titleLayout = findViewById(MarketIds.titleLayout);
        mBackIv = findViewById(MarketIds.mBackIv);
        mRightIv = findViewById(MarketIds.mRightIv);
        mViewpager = findViewById(MarketIds.mViewpager);
        mIndicator = findViewById(MarketIds.mIndicator);
        mIndicatorLayout = findViewById(MarketIds.mIndicatorLayout);
        mScrollView = findViewById(MarketIds.mScrollView);
        mThemeTopLayout = findViewById(MarketIds.mThemeTopLayout);
        mTopSpace = findViewById(MarketIds.mTopSpace);
        mScrollView.setOnScrollChangeListener(this);
        setOnClickListener(this, mBackIv, mRightIv);
        setVisibility(true, mRightIv);
        TextView title = findViewById(MarketIds.mTitleTv);
        title.setText("特色题材");

        // The adapter starts with no pages; initTopItemView supplies them once the index arrives.
        mViewpager.setAdapter(mSimplePagerAdapter = new UPSimplePagerAdapter());
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        mMonitor = new UPMarketMonitorAgent(this, 5000);
        // initTCView must run before getIndexData, because the index callback calls
        // mTreeFragment.setTreeList and mTreeFragment is created in initTCView.
        initCenterView();
        initTCView();
        getIndexData();
    }

    /**
     * 中部分tab
     */
    private void initCenterView() {
        mTabLayout = findViewById(MarketIds.mTabLayout);
        mCenterViewPager = findViewById(MarketIds.mCenterViewPager);
        mFragments = new ArrayList<>();
        titles = getResources().getStringArray(MarketResourceIds.up_market_tstc_title);
        mPagerAdapter = new UPCommonPagerAdapter(getSupportFragmentManager());

        mFragments.add(MarketThemeChangeFragment.newInstance(mCenterViewPager, 0));
        mFragments.add(MarketTCLDFragment.newInstance(mCenterViewPager, 1));
        mFragments.add(mMarketLBGFragment = MarketLBGFragment.newInstance(mCenterViewPager, 2));
        mFragments.add(MarketJQRDFragment.newInstance(mCenterViewPager, 3));
        // The loop is bounded by the titles array, which must have at most four entries. More
        // would make mFragments.get throw, and fewer would leave the later fragments out of the
        // pager.
        for (int i = 0; i < titles.length; i++) {
            mPagerAdapter.addFragment(titles[i], mFragments.get(i));
        }

        mTabLayout.setTextBgModel(UPTabLayout.TextType.TEXT_BG_MODE_1);
        mCenterViewPager.setAdapter(mPagerAdapter);
        mCenterViewPager.setOffscreenPageLimit(1);
        // mCurrentItem is still 0 here, so the first tab is selected.
        mCenterViewPager.setCurrentItem(mCurrentItem);
        mTabLayout.setupWithViewPager(mCenterViewPager);
        mCenterViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                // The newly selected page is marked active, and the auto-height pager resizes to
                // that page's content.
                mFragments.get(position).setActiveState(true);
                mCenterViewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化概念下部分的数据
     */
    private void initTCView() {
        mTabGroup = findViewById(MarketIds.up_market_title_constituent_group);
        mTabGroup.setOnCheckedChangeListener(this);
        // The bottom radio group's children map to this array by child index, so the group can
        // have at most four buttons.
        mTCFragments = new UPCommonFragment[4];

        mTCFragments[0] = mTreeFragment = new MarketThemeTreeFragment();
        mTCFragments[1] = MarketThemeListFragment.newInstance(1);
        mTCFragments[2] = MarketThemeListFragment.newInstance(2);
        mTCFragments[3] = MarketThemeListFragment.newInstance(3);
        mTreeFragment.setClickExpandCallback(this);
        // Shows the tree first. With mCurrentTabIndex at -1, nothing is detached.
        showFragment(0);
    }

    /**
     * 设置概念板块的数据
     */
    private void initTopItemView(List<TSTCIndexData.Theme> themeSonList) {
        // The carousel shows for a non-empty list, and a spacer shows otherwise. A null list
        // returns before the old pages and labels are cleared.
        mActivity.setVisibility(CommonUtil.isNotEmptyCollection(themeSonList), mThemeTopLayout);
        mActivity.setVisibility(CommonUtil.isEmptyCollection(themeSonList), mTopSpace);
        if (themeSonList == null) {
            return;
        }
        mViews.clear();
        mRatioTvs.clear();
        for (int i = 0; i < themeSonList.size(); i++) {
            TSTCIndexData.Theme theme = themeSonList.get(i);
            // Inflated without a parent; the pager adapter attaches each page later.
            View itemView = LayoutInflater.from(mActivity).inflate(MarketLayoutRes.up_market_tstc_top_item, null);
            TextView mSubjectNameTv1 = itemView.findViewById(MarketIds.mSubjectNameTv1);
            TextView mSubjectNameTv2 = itemView.findViewById(MarketIds.mSubjectNameTv2);
            TextView mSubjectNameTv3 = itemView.findViewById(MarketIds.mSubjectNameTv3);
            TextView mRatioTv1 = itemView.findViewById(MarketIds.mRatioTv1);
            TextView mRatioTv2 = itemView.findViewById(MarketIds.mRatioTv2);
            TextView mRatioTv3 = itemView.findViewById(MarketIds.mRatioTv3);
            ImageView mSubjectIv = itemView.findViewById(MarketIds.mSubjectIv);
            TextView mTipsTv = itemView.findViewById(MarketIds.mTipsTv);
            setTextView(mSubjectNameTv1, theme.conceptName, "--");
            LiveViewHelper.setPercentTextFromString(mRatioTv1, theme.ratio);
            String themeCode = theme.themeCode;
            // Market 1 is used for every theme code here and in the tree, matching the key
            // refreshTop later looks up.
            mHqList.add(new StockQuote(1, themeCode));
            mRatioTv1.setTag(themeCode);
            mRatioTvs.add(mRatioTv1);
            mSubjectNameTv1.setOnClickListener(v -> RouterUtil.openStockByCode(mActivity, 1, themeCode));
            // theme.sonList must be non-null. Only the first two children fill slots 2 and 3; a
            // slot with no child keeps its layout defaults, gets no click listener, and is not
            // polled.
            if (theme.sonList.size() > 0) {
                setTextView(mSubjectNameTv2, theme.sonList.get(0).conceptName, "--");
                LiveViewHelper.setPercentTextFromString(mRatioTv2, theme.sonList.get(0).ratio);
                String themeCode1 = theme.sonList.get(0).themeCode;
                mSubjectNameTv2.setOnClickListener(v -> RouterUtil.openStockByCode(mActivity, 1, themeCode1));
                mHqList.add(new StockQuote(1, themeCode1));
                mRatioTv2.setTag(themeCode1);
                mRatioTvs.add(mRatioTv2);
            }
            if (theme.sonList.size() > 1) {
                setTextView(mSubjectNameTv3, theme.sonList.get(1).conceptName, "--");
                LiveViewHelper.setPercentTextFromString(mRatioTv3, theme.sonList.get(1).ratio);
                String themeCode1 = theme.sonList.get(1).themeCode;
                mSubjectNameTv3.setOnClickListener(v -> RouterUtil.openStockByCode(mActivity, 1, themeCode1));
                mHqList.add(new StockQuote(1, themeCode1));
                mRatioTv3.setTag(themeCode1);
                mRatioTvs.add(mRatioTv3);
            }
            PicassoLoader.load(mActivity, theme.coverImage).into(mSubjectIv);
            setTextViewOrHide(mTipsTv, theme.concept);
            mViews.add(itemView);
        }
        mSimplePagerAdapter.setViews(mViews);
        mIndicator.setViewPager(mViewpager);
        // The indicator gets 20dp per page, so three pages give a 60dp-wide indicator.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(mViews.size() * 20), LinearLayout.LayoutParams.WRAP_CONTENT);
        mIndicator.setLayoutParams(params);
        // A single page needs no indicator.
        setVisibility(mViews.size() > 1, mIndicatorLayout);
    }


    /**
     * 上层内容块
     */
    private void getIndexData() {
        // The loading view covers the screen until the response arrives, whether it succeeds or
        // fails.
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.getThemeIndex(DateUtil.getTodayString(), rsp -> {
            mLoadingView.setVisibility(View.GONE);
            if (rsp.isSuccess() && rsp.getData() != null) {
                mSuccess = true;
                chainConceptList = rsp.getData().chainConceptListList;
                if (CommonUtil.isNotEmptyCollection(chainConceptList)) {
                    // The tree is rebuilt only when the response carries chain concepts; an empty
                    // list keeps the previous nodes.
                    mTreeList.clear();
                    // mHqList is cleared together with the tree, so codes from children of the old
                    // tree stop being requested. initTopItemView appends the top-theme codes before
                    // the request below starts, so they are included from the first load.
                    mHqList.clear();
                    for (int i = 0; i < chainConceptList.size(); i++) {
                        MarketItemLevel0 level = new MarketItemLevel0();
                        // position records the node's index within the root list.
                        level.position = i;
                        level.mSon = chainConceptList.get(i);
                        mTreeList.add(level);
                        mHqList.add(new StockQuote(1, level.mSon.themeCode));
                    }
                }
                // Runs after the tree codes are added, so the single startRefreshHQ call below
                // polls both tree roots and carousel themes.
                initTopItemView(rsp.getData().themeList);
                startRefreshHQ(mHqList, 0);
            } else {
                // On failure the carousel is hidden and the spacer shown. mSuccess stays false, so
                // a later resume or network change retries.
                initTopItemView(null);
            }
            // Runs on both paths. On a first failure the tree receives the empty list created in
            // initView.
            mTreeFragment.setTreeList(mTreeList);
            first = false;
        });
    }


    /**
     * 当展开 闭合一级合集,刷新当前位置的二级合集数据
     */
    private void getFirstChildData(int position) {
        if (!CommonUtil.isValidIndex(mTreeList, position)) {
            return;
        }
        MarketItemLevel0 level0 = (MarketItemLevel0) mTreeList.get(position);
        // flag marks a node whose children were already fetched, so collapsing and re-expanding it
        // makes no new request.
        if (level0.flag || level0.mSon == null) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.getThemeSonList(DateUtil.getTodayString(), level0.mSon.conceptCode, rsp -> {
            mLoadingView.setVisibility(View.GONE);
            if (rsp.isSuccess() && rsp.getData() != null) {
                List<ThemeSon> sonList = rsp.getData();
                // flag is set even when the child list is empty, so an empty node is never fetched
                // again.
                level0.flag = true;
                if (CommonUtil.isNotEmptyCollection(sonList)) {
                    level0.isClickExpand = true;
                    level0.sonList = sonList;
                    for (int i = 0; i < level0.sonList.size(); i++) {
                        MarketItemLevel1 level1 = new MarketItemLevel1();
                        level1.position = i;
                        level1.mSon = level0.sonList.get(i);
                        // startRefreshHQ runs once per child. Each call cancels the previous
                        // request, so the call after the last child is the one that stays, and it
                        // covers every code. For example, three children start three requests, and
                        // only the third survives.
                        mHqList.add(new StockQuote(1, level1.mSon.themeCode));
                        startRefreshHQ(mHqList, 0);
                        level0.addSubItem(level1);
                    }
                } else {
                    // Records that this node has no children, since the server returned none.
                    level0.mSon.sonNum = 0;
                }
                mTreeFragment.getAdapter().notifyItemChanged(position);
                // Rebinds rows from this node to the end so the tree reflects the newly added
                // children.
                mTreeFragment.getAdapter().notifyItemRangeChanged(position, mTreeList.size());
            }
        });
    }

    /**
     * 当展开 闭合二级合集,刷新当前位置的三级概念数据
     */
    private void getSecondChildData(int position) {
        if (!CommonUtil.isValidIndex(mTreeList, position)) {
            return;
        }
        // Same lazy-load rule as the first level: one fetch per node, guarded by flag.
        MarketItemLevel1 level1 = (MarketItemLevel1) mTreeList.get(position);
        if (level1.flag || level1.mSon == null) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.getThemeSonList(DateUtil.getTodayString(), level1.mSon.conceptCode, rsp -> {
            mLoadingView.setVisibility(View.GONE);
            if (rsp.isSuccess() && rsp.getData() != null) {
                List<ThemeSon> sonList = rsp.getData();
                level1.flag = true;
                if (CommonUtil.isNotEmptyCollection(sonList)) {
                    level1.isClickExpand = true;
                    level1.sonList = sonList;
                    for (int i = 0; i < level1.sonList.size(); i++) {
                        ThemeSon son = level1.sonList.get(i);
                        // Leaves are the ThemeSon objects themselves, each numbered by its index
                        // among its siblings.
                        son.position = i;
                        level1.addSubItem(son);
                        mHqList.add(new StockQuote(1, son.themeCode));
                        // Logs one particular concept, matched by its name, at verbose level.
                        if (TextUtils.equals(son.conceptName, "数据服务")) {
                            Logger.verbose(TAG, son.toString());
                        }
                    }
                    // Unlike the first level, polling restarts once, after all leaf codes are
                    // added.
                    startRefreshHQ(mHqList, 0);
                } else {
                    level1.mSon.sonNum = 0;
                }
                mTreeFragment.getAdapter().notifyItemChanged(position);
                mTreeFragment.getAdapter().notifyItemRangeChanged(position, mTreeList.size());
            }
        });
    }

    //******************滚动处理*****************************

    @Override
    public void onScrollChange(UPStickyScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
        int scrollYY = v.getScrollY();
        int titleHeight = getResources().getDimensionPixelSize(DimenRes2.up_common_title_bar_height) + DisplayUtils.getStatusBarHeight(mActivity);
        // Opacity rises from 0 to 1 over the title bar plus status bar height, then is clamped.
        // For example, with a height of 200px, scrolling 50px gives 0.25, which becomes an alpha
        // byte of 63.
        float alpha = 1f * scrollYY / titleHeight;
        if (alpha > 1) {
            alpha = 1;
        }
        if (alpha < 0) {
            alpha = 0;
        }
        int color = getResources().getColor(ColorRes2.up_common_title_bar_bg_color);
        titleLayout.setBackgroundColor(ColorUtils.setAlphaComponent(color, (int) (alpha * 255)));
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = group.findViewById(checkedId);
        // The checked button's index among the group's children selects the bottom fragment.
        int index = group.indexOfChild(button);
        showFragment(index);
    }

    private void showFragment(int index) {
        if (mTCFragments == null || mTCFragments.length == 0) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment currentFragment = null;
        if (mCurrentTabIndex >= 0) {
            currentFragment = mTCFragments[mCurrentTabIndex];
        }
        Fragment showFragment = mTCFragments[index];
        // The old fragment is detached rather than removed, so its instance and state can be
        // reattached when its tab is chosen again.
        if (currentFragment != null && currentFragment != showFragment && currentFragment.isAdded()) {
            transaction.detach(currentFragment);
        }
        // A previously detached fragment is reattached; a fragment never shown before is added to
        // the container for the first time.
        if (showFragment.isDetached()) {
            transaction.attach(showFragment);
        } else if (!showFragment.isAdded()) {
            transaction.add(MarketIds.up_market_fragment_container, showFragment);
        }
        // Allowing state loss keeps a tab switch after onSaveInstanceState from throwing.
        transaction.commitAllowingStateLoss();
        mCurrentTabIndex = index;

    }

    //********************网络请求*******************

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Retries the index load only when the previous retry was more than one second ago, the
        // activity is not stopped, and no load has succeeded yet.
        if (!ClickFilter.isFastClick(TAG, 1000L) && !mIsStopped && !mSuccess) {
            getIndexData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries on return to the screen only after the first response has come back without
        // success.
        if (!mSuccess && !first){
            getIndexData();
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public void startRefreshHQ(List<StockQuote> stockQuotes, int timerInterval) {
        if (CommonUtil.isEmptyCollection(stockQuotes)) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2();
        request.setModeFlag(true);
        for (StockBase stock : stockQuotes) {
            // Codes that are null, empty, or contain "*" are not added to the request.
            if (stock != null && !TextUtils.isEmpty(stock.code)) {
                if (!stock.code.contains("*"))
                    request.addKey(stock.setCode, stock.code);
            }
        }
        // If no usable key remains, the running request is left as it is instead of being
        // cancelled.
        if (request.getMarketTypeCount() == 0) {
            return;
        }
        // Cancelling first keeps one quote request active at a time.
        stopRefreshHQ();
        mMonitor.requestType26(timerInterval, request, result -> {
            // Results that arrive after the activity stops are dropped.
            if (mIsStopped) {
                return;
            }
            if (result.isSuccess()) {
                List<StockQuote> quoteList = result.getPrimaryList();
                if (quoteList != null) {
                    for (StockQuote cache : quoteList) {
                        if (cache != null) {
                            // The key is built the same way refreshTop builds it, so carousel
                            // labels and tree rows share the same quote entries.
                            mTreeFragment.getAdapter().getHqMap().put(UPMarketDataCache.keyOf(1, cache.code), cache);
                        }
                    }
                    // Every tree row is rebound, then the carousel labels are updated from the
                    // same map.
                    mTreeFragment.getAdapter().notifyDataSetChanged();
                    refreshTop();
                }
            }
        });
    }
    /**
     * 刷新顶部行情
     */
    private void refreshTop() {
        // The quote map lives in the tree fragment's adapter, so there is nothing to read without
        // it.
        if (mTreeFragment == null || mTreeFragment.getAdapter() == null) {
            return;
        }
        if (CommonUtil.isEmptyCollection(mRatioTvs)) {
            return;
        }
        for (TextView mRatioTv : mRatioTvs) {
            String tag = (String) mRatioTv.getTag();
            // A label whose code has no quote yet keeps the ratio set from the index response.
            StockQuote cache = mTreeFragment.getAdapter().getHqMap().get(UPMarketDataCache.keyOf(1, tag));
            if (cache != null) {
                StockUtils.bindPercentText(mRatioTv, cache.changeRatio, "--");
            }
        }
    }

    private void stopRefreshHQ() {
        if (mMonitor != null) {
            // Cancels every request made through mMonitor, using 0 as the cancel argument.
            mMonitor.cancelRequests(0);
        }
    }

    /**
     * Title bar: back closes the screen, the right icon opens the theme search (as on the theme
     * change screen).
     */
    @Override
    public void onClick(View v) {
        if (v == mBackIv) {
            finish();
        } else if (v == mRightIv) {
            startActivity(MarketTSTCSearchActivity.class);
        }
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onFirstChildClick(int position, boolean isCurrentClick) {
        Logger.error(TAG,"firstPos=" + position);
        // Only a click on the current node triggers a load; getFirstChildData also skips nodes
        // that are already loaded.
        if (isCurrentClick){
            getFirstChildData(position);
        }
    }

    @Override
    public void onSecondChildClick(int position, int firstPos, boolean isCurrentClick) {
        Logger.error(TAG,"firstPos=" +  firstPos + "  fatherPos=" + firstPos);
        // Children load from the node at position; firstPos is only logged.
        if (isCurrentClick){
            getSecondChildData(position);
        }
    }

    @Override
    public void startTimer() {
        // Restarts polling with the full accumulated code list after cancelling any running
        // request.
        stopTimer();
        startRefreshHQ(mHqList, 0);
    }

    @Override
    public void stopTimer() {
        // Polling stops until startTimer or another startRefreshHQ call starts it again.
        stopRefreshHQ();
    }

}
