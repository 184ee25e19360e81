/*
 * Builds and drives the home screen: a header bar padded below the status bar, a paged icon grid,
 * an image banner, two "today kanban" market views, a scrolling article strip and a four-tab pager
 * of content fragments. initView wires the views once. onResume calls loadData, which starts
 * asynchronous requests whose callbacks fill those views, and most callbacks return early once the
 * fragment is no longer added. A static sForceShowTabIndex, set by goHome, is consumed either in
 * onCreate on a fresh start or in onResume through forceShowTabIfNecessary, and is then reset to
 * -1. A broadcast receiver, registered in onCreate and removed in onDestroy, relays unread-count
 * and login changes to the activity and the focus tab.
 */
package com.velrodor.fragment;

import android.os.Build;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.BadgeHelper;
import com.velrodor.MainActivity;
import com.velrodor.UPApplication;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base.log.UPLog;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.dialog.CustomAlertDialog;
import com.velrodor.common.dialog.DialogFactory;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.util.animations.AnimationHelper;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.base2.ui.widget.UPStickyScrollView;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.common.widget.banner.RoundImageBanner;
import com.velrodor.common.widget.banner.base.BannerItem;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.entity.YbIconBean;
import com.velrodor.home.adapter.HomeIconAdapter;
import com.velrodor.home.view.HomeMarketJueJinScrollView;
import com.velrodor.home.view.HomeToadyKanBanView;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;
import com.velrodor.lh.sdk.entity.NewsTimeInfo;
import com.velrodor.lh.sdk.entity.NewsTimeInfoReq;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.clxg.HomeFunctions;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is itself the listener for refresh, tab clicks, sticky scrolling and clicks on its
 * own views; onLoadMore and onScrollChange do nothing.
 */
public class HomeFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener, UPTabLayout.OnTabClickListener, UPStickyScrollView.OnScrollChangeListener {

    /**
     * Set in onCreate by casting the host activity, so the fragment must be attached to a
     * MainActivity or the cast throws ClassCastException.
     */
    private MainActivity mActivity;

    private final static int TAG_TODAY_KANBAN = 1;
    //首页内容资讯列表tab类型定义
    private final static int TAB_TYPE_RECOMMEND = 0;// 推荐-
    private final static int TAB_TYPE_FOCUS = 1;    // 关注-
    private final static int TAB_TYPE_STRATEGY = 2; // 策略-资讯
    private final static int TAB_TYPE_TRENDS = 5;   // 动态-
    /**
     * Position i of the pager shows tab type sTabTypes[i] and takes its title from mTitles[i], so
     * type 5 (trends) sits at position 3; the array is static and shared by every instance.
     */
    private static int[] sTabTypes = new int[] {TAB_TYPE_RECOMMEND, 1, TAB_TYPE_STRATEGY, TAB_TYPE_TRENDS}; // 首页支持的tab类型

    private static final String EXTRA_DEFAULT = "default";

    private Handler mHandler;
    /**
     * Delay handed to the banner's setDelay; it starts at 3 and is overwritten by each banner's
     * interval in getAdvertBannerInfo.
     */
    private int mADCounter = 3;
    private ImageView mGoMineIcon;
    /**
     * Keeps the models behind the banner items, in the same order, so the click listener can map a
     * clicked position back to its link.
     */
    private List<NewAdvertiseModel> mBannerList;

    private LinearLayout mSearchLayout;

    private HomeToadyKanBanView[] mTodayKanViews = null;

    private UPCommonViewPager mMainViewPager;
    private UPCommonPagerAdapter mMainAdapter;
    /**
     * Tab fragments cached by tab type rather than by position, so the adapter, tab clicks and the
     * login receiver all reach the same instance.
     */
    private final SparseArray<UPCommonFragment> mAllFragments = new SparseArray<>();
    /**
     * Pager position applied in initView; it comes from saved state, from a pending forced index,
     * or from the last tab click.
     */
    private int mCurrentItem = 0;

    private UPTabLayout mTabLayout;
    private UPRefreshLayout refreshLayout;

    private HomeIconAdapter mIconAdapter;

    private UPCirclePageIndicator mPageIndicator;

    private BroadcastReceiver mReceiver;

    private TextView mMessageTipsView;

    private View mNetTipsLayout;

    private RoundImageBanner mUPBanner;

    /**
     * Read by onNetworkAvailable to decide whether to reload with the privilege cache cleared;
     * assigned in getDefaultIconData from whether the fallback list was non-empty.
     */
    private boolean mReqIconFailed;
    private LinearLayout mSearchLayoutParent;

    private HomeMarketJueJinScrollView marketJJScrollView;
    private View marketJJLayout;

    private UPMarketMonitorAgent mMonitor;

    /**
     * -1 means no pending request; static so goHome can set it before any HomeFragment exists or
     * while one is in the background.
     */
    private static int sForceShowTabIndex = -1;

    /**
     * Maps the extra to a tab type and stores that type's pager position: "subject" gives type 2
     * and position 2, while null or an unknown extra keeps recommend and position 0.
     */
    public static void goHome(String extra) {
        int type = TAB_TYPE_RECOMMEND;
        if ("focus".equals(extra)) {
            type = TAB_TYPE_FOCUS;
        } else if ("subject".equals(extra)) {
            type = TAB_TYPE_STRATEGY;
        } else if ("recommend".equals(extra)) {
            type = TAB_TYPE_RECOMMEND;
        }
        sForceShowTabIndex = getIndexByType(type);
    }

    /**
     * 根据配置判断当前是否有指定类型的tab，有就返回index,没有就返回TAB_TYPE_RECOMMEND
     */
    private static int getIndexByType(int type) {
        // Starts at 0, so a type missing from sTabTypes resolves to the first tab; type 5, for
        // example, is found at i = 3.
        int index = 0;
        for (int i = 0; i < sTabTypes.length; i++) {
            if (sTabTypes[i] == type) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void forceShowTabIfNecessary() {
        if (sForceShowTabIndex < 0) { // -1 says to do not do this.
            return;
        }
        // Jumps only when needed, without smooth scrolling, then clears the request so later
        // resumes leave the user's tab alone.
        if (sForceShowTabIndex != mMainViewPager.getCurrentItem()) {
            mMainViewPager.setCurrentItem(sForceShowTabIndex, false);
        }
        sForceShowTabIndex = -1;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMainViewPager != null) {
            // Stored only once the pager exists; onCreate reads it back and initView applies it.
            outState.putInt(EXTRA_DEFAULT, mMainViewPager.getCurrentItem());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MainActivity) getActivity();
        if (savedInstanceState != null) {
            // A restored position wins over a pending forced index; in that case the forced index
            // stays set and onResume applies it through forceShowTabIfNecessary.
            mCurrentItem = savedInstanceState.getInt(EXTRA_DEFAULT);
        } else {
            if (sForceShowTabIndex >= 0) { // -1 says to do not do this.
                mCurrentItem = sForceShowTabIndex;
            }
        }
        // Registration is paired with onDestroy, so the receiver lives as long as the fragment
        // rather than its view.
        registerReceiver(getContext());
        // Main-looper handler used to post the delayed end of a pull-to-refresh; onDestroy clears
        // its callbacks.
        mHandler = new Handler(Looper.getMainLooper());
        initAnimation();

        // Tied to this fragment's lifecycle; a false value means the network is lost, so the tips
        // layout fades in over 400 ms, and a true value fades it out.
        UPLiveDataBus.getInstance()
                .with("NETWORK_CHANGE", Boolean.class)
                .observe(this, it -> {
                    AnimationHelper.getInstance().animateVisibility(mNetTipsLayout, !it, null, 400);
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the status bar transparent each time the view is created; initView pads the header
        // so its content is not drawn under it.
        StatusBarUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(android.R.color.transparent));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterReceiver(getContext());
        // Drops a pending refresh-finish runnable so it cannot fire after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void initView(View view) {
        // One monitor agent per view; onStop cancels its requests.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mSearchLayoutParent = view.findViewById(R.id.home_search_layout_parent);
        // Both the top padding and the height grow by the status bar height, so the content area
        // keeps its size; for example, a 48 px header with a 24 px status bar becomes 72 px with
        // 24 px of top padding.
        mSearchLayoutParent.setPadding(mSearchLayoutParent.getPaddingLeft(), DisplayUtils.getStatusBarHeight(getContext()),
                mSearchLayoutParent.getPaddingRight(), mSearchLayoutParent.getPaddingBottom());
        ViewGroup.LayoutParams ll = mSearchLayoutParent.getLayoutParams();
        ll.height = ll.height + DisplayUtils.getStatusBarHeight(getContext());
        mSearchLayoutParent.setLayoutParams(ll);
        mNetTipsLayout = view.findViewById(R.id.mNetTipsLayout);
        refreshLayout = view.findViewById(R.id.home_refresh_layout);

        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setRefreshListener(this);
        view.findViewById(R.id.home_search_layout).setOnClickListener(this);
        view.findViewById(R.id.home_customer_service_btn).setOnClickListener(this);
        view.findViewById(R.id.home_message_icon_layout).setOnClickListener(this);

        mMessageTipsView = view.findViewById(R.id.home_message_tips_view);
        // The count may have come before this view: shown from the start, as the 行情 and 自选 tabs do.
        setUnReadNum(mActivity.unReadNum);
        ViewPager iconViewPager = view.findViewById(R.id.home_icon_viewpager);
        mIconAdapter = new HomeIconAdapter(getContext());
        iconViewPager.setAdapter(mIconAdapter);
        // Shows the static function list at once, so the grid is filled before loadIconData
        // answers.
        mIconAdapter.setData(HomeFunctions.functions);

        mPageIndicator = view.findViewById(R.id.home_icon_indicator);
        mPageIndicator.setViewPager(iconViewPager);
        // The indicator appears only when the icon grid has more than one page.
        mPageIndicator.setVisibility(mIconAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);

        mMainViewPager = view.findViewById(R.id.home_view_pager);
        mMainAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        // Adds one fragment per entry of sTabTypes, titled from mTitles at the same index, so both
        // arrays must have at least the same length (four each).
        for (int i = 0; i < sTabTypes.length; ++i) {
            mMainAdapter.addFragment(getString(mTitles[i]), getFragmentByType(sTabTypes[i]));
        }
        mMainViewPager.setCanScroll(false);
        mMainViewPager.setAdapter(mMainAdapter);
        // Keeps one page on each side of the current tab alive.
        mMainViewPager.setOffscreenPageLimit(1);
        // The start position is set before setupWithViewPager so the tab layout opens on the same
        // tab.
        mMainViewPager.setCurrentItem(mCurrentItem);
        mTabLayout = view.findViewById(R.id.home_tab_layout);
        mTabLayout.setupWithViewPager(mMainViewPager);
        mTabLayout.setOnTabClickListener(this);
        mGoMineIcon = view.findViewById(R.id.home_go_mine_btn);
        mGoMineIcon.setOnClickListener(this);
        mSearchLayout = view.findViewById(R.id.home_search_layout);
        mSearchLayout.setOnClickListener(this);
        // Must run after mGoMineIcon is looked up above, because initHeadLight loads the avatar
        // into it.
        initHeadLight();
        initBanner(view);
        initTodayKanbanView(view);

        marketJJLayout = view.findViewById(R.id.home_market_juejing_layout);
        marketJJScrollView = view.findViewById(R.id.home_market_juejing_scroll_content);
    }

    private void initAnimation() {
        // Both marquee animations share this 300 ms duration.
        int duration = 300;
        int animationResId = R.anim.up_common_anim_marquee_in;
        Animation mInAnimation = AnimationUtils.loadAnimation(getContext(), animationResId);
        mInAnimation.setDuration(duration);
        animationResId = R.anim.up_common_anim_marquee_out;
        Animation mOutAnimation = AnimationUtils.loadAnimation(getContext(), animationResId);
        //设置动画时间
        mOutAnimation.setDuration(duration);
    }

    /**
     * 初始化轮播信息
     */
    private void initBanner(View view) {
        mUPBanner = view.findViewById(R.id.home_banner_view);
        mBannerList = new ArrayList<>();
        // Starts with an empty source; the click handler guards against an empty mBannerList
        // before indexing it.
        mUPBanner.setSource(new ArrayList<BannerItem>());
        mUPBanner.setOnItemClickListener((View view1, BannerItem item, int position) -> {
            if (CommonUtil.isNotEmptyCollection(mBannerList)) {
                // The position indexes mBannerList directly, which relies on getAdvertBannerInfo
                // building the banner items in the same order as the list.
                NewAdvertiseModel advertiseModel = mBannerList.get(position);
                UrlOpener.open(mActivity, advertiseModel.linkUrl);
                // The URL is opened in every case, but the click is reported only when the link is
                // non-empty.
                if (!TextUtils.isEmpty(advertiseModel.linkUrl)) {
                    StatisticsReporter.reportSimple("gg_sylbgg", 1, 45);
                }

            }
        });
        //不使用轮播
        mUPBanner.setAutoScrollEnable(false);
        mUPBanner.startScroll();
    }

    /**
     * 初始化头像显示
     */
    private void initHeadLight() {
        AccountProfile accountProfile = UserApi.getUserProfile(getContext());
        // The city field is used as the avatar image source; with no profile or an empty value the
        // default drawable is loaded instead.
        if (accountProfile == null || TextUtils.isEmpty(accountProfile.city)) {
            PicassoLoader.load(getContext(), R.drawable.up_common_mine_default_ic).into(mGoMineIcon);
        } else {
            PicassoLoader headLoader = PicassoLoader.load(getContext(), accountProfile.city);
            headLoader.placeholder(R.drawable.up_common_mine_default_ic);
            headLoader.error(R.drawable.up_common_mine_default_ic);
            headLoader.into(mGoMineIcon);
        }
    }

    /**
     * Unlike initHeadLight it also requires a logged-in user, and it returns early when the view
     * has not been built yet; it is called from onResume and onLoginStateChange.
     */
    private void initHead(@Nullable AccountProfile accountProfile) {
        if (mGoMineIcon == null) {
            return;
        }
        if (accountProfile == null || TextUtils.isEmpty(accountProfile.city) || !UserApi.isLoggedIn(getContext())) {
            mGoMineIcon.setImageResource(R.drawable.up_common_mine_default_ic);
        } else {
            PicassoLoader headLoader = PicassoLoader.load(getContext(), accountProfile.city);
            headLoader.placeholder(R.drawable.up_common_mine_default_ic);
            headLoader.error(R.drawable.up_common_mine_default_ic);
            headLoader.into(mGoMineIcon);
        }
    }

    /**
     * 初始化今日看板列表布局
     */
    private void initTodayKanbanView(View view) {
        // Exactly two kanban views; startRefreshTodayKanBan fills them in this order.
        mTodayKanViews = new HomeToadyKanBanView[2];
        mTodayKanViews[0] = view.findViewById(R.id.home_today_kanban_content_one);
        mTodayKanViews[1] = view.findViewById(R.id.home_today_kanban_content_two);
        view.findViewById(R.id.home_today_kanban_more).setOnClickListener(this);
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Reports the time span between the base class's mStartTime and mEndTime.
        StatisticsReporter.reportTimed("sy", mStartTime, mEndTime, 0, 36, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads all home data, without clearing the privilege cache.
        loadData(false);
        forceShowTabIfNecessary();
        // Resumes the banner paused in onStop.
        mUPBanner.goOnScroll();
        initHead(UserApi.getUserProfile(mActivity));

        // Checks the network again 2000 ms after resume, independent of the NETWORK_CHANGE event,
        // and shows or hides the tips accordingly.
        DelayTaskUtil.postDelayed(() -> {
            AnimationHelper.getInstance().animateVisibility(mNetTipsLayout, !NetworkUtils.isNetworkAvailable(
                    mActivity), null, 400);
        }, 2000);
    }

    @Override
    public void onStop() {
        super.onStop();
        mUPBanner.pauseScroll();
        // Cancels pending market requests and stops the article strip; loadMarketJJData restarts
        // the strip when its data returns.
        mMonitor.cancelAll();
        marketJJScrollView.stopAutoScroll();
    }

    private void loadData(boolean refreshFunction) {
        Context context = getContext();
        if (context != null) {
            // A true flag (pull-to-refresh or network recovery) clears the customer cache in
            // UserPrivilegeUtil before the icons are requested.
            if (refreshFunction) {
                UserPrivilegeUtil.clearCustomerCache();
            }
            loadIconData();
            getAdvertBannerInfo();
        }
        // Kanban and article requests run even without a context; only the icon and banner
        // requests check for one.
        startRefreshTodayKanBan();
        loadMarketJJData();
    }

    /**
     * @param list     资讯类型列表
     * @param adapter  更新的列表Adapter
     * @param category 请求的类型
     */
    @SuppressLint("NotifyDataSetChanged")
    private void queryNewInfoList(List<YbIconBean> list, UPBaseRecyclerAdapter<?> adapter, List<NewsTimeInfoReq.Category> category) {
        // For each returned entry, copies newsTime and unreadNum onto every bean whose twoType
        // equals its categoryId; beans with no match keep their old values.
        LhApiClient.getNewsTime(category, rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess() && CommonUtil.isNotEmptyCollection(rsp.getData())) {
                for (NewsTimeInfo info : rsp.getData()) {
                    for (YbIconBean bean : list) {
                        if (info.categoryId != null && bean.twoType != null && info.categoryId.equals(bean.twoType)) {
                            bean.newsTime = info.newsTime;
                            bean.unreadNum = info.unreadNum;
                        }
                    }
                    // Called inside the outer loop, so the adapter is notified once per returned
                    // entry.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    //加载首页跑马灯，金点子布局数据
    private void loadMarketJJData() {
        // The five type codes are sent as a single request for the strip's articles.
        CircleRequest request = new CircleRequest();
        request.typeList = new ArrayList<>();
        request.typeList.add(818);
        request.typeList.add(819);
        request.typeList.add(820);
        request.typeList.add(821);
        request.typeList.add(911);
        CircleApi.getArticleContents(getContext(), request, (rsp) -> {
            // The layout is shown only with a non-empty article list; a failed or empty response
            // hides it.
            if (rsp.success && rsp.articleList != null && !rsp.articleList.isEmpty()) {
                marketJJLayout.setVisibility(View.VISIBLE);
                marketJJScrollView.setDataList(rsp.articleList);
                //resume 判断
                if (isStarted()) {
                    marketJJScrollView.startAutoScroll();
                }
            } else {
                marketJJLayout.setVisibility(View.GONE);
            }
        });
    }

    private void loadIconData() {
        // Only the first FunctionData's secondNavbars is used, after filtering by the user's
        // privileges.
        LhApiClient.getSecondFunctions(
                "gjd_sy_jgq", rsp -> {
                    if (!isAdded()) {
                        return;
                    }
                    if (rsp.isSuccess() && CommonUtil.isNotEmptyCollection(rsp.getData())) {
                        List<FunctionData> datas = rsp.getData();
                        // A null first entry or empty navbars falls through to the default icons.
                        if (datas.get(0) != null && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                            List<Function> functionList = UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars);
                            for (int i = 0; i < functionList.size(); i++) {
                                // Moves the "more" entry to index 9 when there are 10 or more
                                // entries, or else to the last slot; with 12 entries and "more" at
                                // 3, swap(3, 9) puts it at 9 and the later pass at i = 9 swaps it
                                // with itself.
                                if (TextUtils.equals(functionList.get(i).link, "velrodor://home/moreicon")) {
                                    if (functionList.size() >= 10) {
                                        Collections.swap(functionList, i, 9);
                                    } else {
                                        Collections.swap(functionList, i, functionList.size() - 1);
                                    }
                                }
                            }
                            mIconAdapter.setData(functionList);
                            mPageIndicator.setVisibility(mIconAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
                            // Returning here keeps the fallback below from overwriting the server
                            // icons.
                            return;
                        }
                    }
                    // Reached on failure, on empty data or when navbars are missing.
                    getDefaultIconData();
                }
        );
    }

    /**
     * 获取默认图标数据
     */
    private void getDefaultIconData() {
        HomeDataManager.getInstance().loadNavbarFunctions(functions -> {
            if (!isAdded()) {
                return;
            }
            // True only when the fallback list is non-empty; the list is filtered by privilege
            // before it is shown.
            mReqIconFailed = CommonUtil.isNotEmptyCollection(functions);
            List<Function> functionList = UserPrivilegeUtil.filterFunctions(functions);
            mIconAdapter.setData(functionList);
            mPageIndicator.setVisibility(mIconAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * 请求轮播图
     */
    private void getAdvertBannerInfo() {
        LhApiClient.getBanners("gjd_sy_banner", rsp -> {
            if (!isAdded()) {
                return;
            }
            // A fresh item list is built for each response.
            List<BannerItem> list = new ArrayList<>();
            if (rsp.isSuccess()) {
                // On success the old list is cleared and, if data came back, replaced by the
                // response list itself; with empty data the banner gets an empty source and
                // mBannerList stays empty.
                mBannerList.clear();
                if (CommonUtil.isNotEmptyCollection(rsp.getData())) {
                    mBannerList = rsp.getData();
                    for (NewAdvertiseModel banner : rsp.getData()) {
                        list.add(new BannerItem(banner.materialImg, String.valueOf(banner.materialId)));
                        // Each banner overwrites the delay, so the last one decides it, and a zero
                        // becomes 3; intervals 5 then 0 end with a delay of 3.
                        mADCounter = banner.getInterval();
                        if (mADCounter == 0) {
                            mADCounter = 3;
                        }
                    }
                }
                mUPBanner.setDelay(mADCounter);
                mUPBanner.setSource(list);
                mUPBanner.startScroll();
                mUPBanner.setSource(list);
                mUPBanner.startScroll();
            }
            // Runs on failure too, in which case the previous mBannerList decides whether the
            // banner stays visible.
            mActivity.setVisibility(CommonUtil.isNotEmptyCollection(mBannerList), mUPBanner);
        });
    }

    @Override
    public void onNetworkAvailable() {
        // Reloads, with the cache cleared, only when the flag set in getDefaultIconData is true.
        if (mReqIconFailed) {
            loadData(true);
        }
    }

    /**
     * Titles are in the same order as sTabTypes.
     */
    private final int[] mTitles = new int[] {
            R.string.home_tab_recommend_tab_title,
            R.string.home_tab_star_tab_title,
            R.string.home_tab_stock_tab_strategy,
            R.string.home_tab_stock_tab_trends};

    /**
     * Creates each tab lazily and caches it by type; a type with no branch stores and returns
     * null.
     */
    private Fragment getFragmentByType(int type) {
        UPCommonFragment fragment = mAllFragments.get(type);
        if (fragment == null) {
            if (type == TAB_TYPE_RECOMMEND) {
                fragment = new MyRecommendFragment();
            } else if (type == TAB_TYPE_FOCUS) {
                fragment = new MySubscribeFragment();
            } else if (type == TAB_TYPE_STRATEGY) {
                fragment = new HomeStrategyFragment();
            } else if (type == TAB_TYPE_TRENDS) {
                fragment = new HomeDynamicsFragment();
            }
            mAllFragments.put(type, fragment);
        }
        return fragment;
    }

    private Fragment getCurrentItem() {
        if (mMainAdapter == null) {
            return null;
        }
        // Returns the fragment at the pager's current position, or null before initView has
        // created the adapter.
        return mMainAdapter.getItem(mMainViewPager.getCurrentItem());
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        //停止刷新
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastBuilder.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
            if (refreshLayout != null) {
                refreshLayout.stop();
            }
            return;
        }
        // Reloads the home data with the cache cleared and passes the refresh on to the visible
        // tab when that tab can handle it.
        loadData(true);
        Fragment fragment = getCurrentItem();
        if (fragment instanceof UPRefreshLayout.RefreshListener) {
            ((UPRefreshLayout.RefreshListener) fragment).onRefresh(refreshLayout);
        }

        //延时1秒模拟刷新结束
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                //停止刷新
                refreshLayout.finishRefresh();
                ToastBuilder.makeText(getContext(), R.string.home_toast_refresh_success, Toast.LENGTH_SHORT).show();
            }
        }, 1000);
    }

    @Override
    public void onLoginStateChange(AccountProfile accountProfile) {
        super.onLoginStateChange(accountProfile);
        initHead(accountProfile);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {

    }

    @Override
    public void onScrollChange(UPStickyScrollView scrollView, int left, int top, int oldLeft, int oldTop) {

    }

    @Override
    public boolean onTabClick(int position) {
        // Positions are compared with the type constants 1 and 2, which match positions 1 and 2 in
        // sTabTypes; position 3 is trends, and position 0 reports nothing.
        if (position == TAB_TYPE_FOCUS) {
            StatisticsReporter.reportSimple("sy_gz", 1, 36);
        } else if (position == TAB_TYPE_STRATEGY) {
            StatisticsReporter.reportSimple("sy_xg", 1, 36);
        } else if (position == 3) {
            StatisticsReporter.reportSimple("sy_yw", 1, 36);
        }
        // Converts the position to a type, so the cached fragment for that tab is marked active.
        UPCommonFragment fragment = (UPCommonFragment) getFragmentByType(sTabTypes[position]);
        if (fragment instanceof UPCommonFragment) {
            ((UPCommonFragment) fragment).setActiveState(true);
        }
        // Remembered so initView reopens this tab when the view is rebuilt.
        mCurrentItem = position;
        return true;
    }

    public void setCanRefresh(boolean refresh) {
        // Usable only after initView has assigned refreshLayout.
        refreshLayout.setRefreshEnabled(refresh);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_search_layout) {
            Context context = getContext();
            RouterUtil.openSearch(context);
        } else if (id == R.id.home_customer_service_btn) {
            // The customer-service button goes through the activity's dialog, not through this
            // class's showPrivatePolicyDialog.
            mActivity.showPrivatePolicyDialog();
        } else if (id == R.id.home_message_icon_layout) {
            Context context = getContext();
            RouterUtil.openMessage(context);
        } else if (id == R.id.home_news_play_view) {
        } else if (id == R.id.home_go_mine_btn) {
            Context context = getContext();
            RouterUtil.openUser(context);
        } else if (id == R.id.home_today_kanban_more) {
            // Opens the block view with code 4, the same code the kanban request uses.
            MarketIntents.openBlock(getContext(), 4);
        }
    }

    @Override
    public void setUnReadNum(int num) {
        //直接设置
        LiveViewHelper.setBadgeCount(mMessageTipsView, num);
    }

    private void sendIconNumNotification(int num) {
        try {
            // Any exception from the badge update is printed and swallowed.
            BadgeHelper.updateBadge(UPApplication.getInstance(), null,num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerReceiver(Context context) {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // USER_INFO_CHANGE_ACTION is registered but matches neither branch, so it has
                    // no effect.
                    if ("com.velrodor.taf.push.android.ACTION_UNREAD_NUM_CHANGED".equals(intent.getAction())) {
                        // New or read messages: the tabs' badges follow, as the mine page's does.
                        mActivity.updateMessageIcon();
                    } else if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                        //用户登录或退出处理
                        AccountProfile accountProfile = UserApi.getUserProfile(context);
                        // Passes the profile's province, or an empty string when no profile is
                        // stored.
                        TafMessageHelper.updateUnreadState(context, accountProfile == null ? "" : accountProfile.province, "");
                        // Key 1 is TAB_TYPE_FOCUS in the type-keyed cache; the subscribe tab is
                        // notified only if it has been created.
                        UPCommonFragment fragment = mAllFragments.get(1);
                        if (fragment != null) {
                            fragment.onUserStateChanged();
                        }
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            intentFilter.addAction("USER_INFO_CHANGE_ACTION");
            intentFilter.addAction("com.velrodor.taf.push.android.ACTION_UNREAD_NUM_CHANGED");
            // From API 33 an export flag is required; RECEIVER_NOT_EXPORTED keeps broadcasts from
            // other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(mReceiver, intentFilter);
            }
        }
    }

    private void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            // Nulling the field makes a second call a no-op and lets registerReceiver register a
            // new receiver.
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void showPrivatePolicyDialog() {
        // Until the privacy policy is agreed, a dialog asks first, and confirming records the
        // agreement before opening the service page; after that, the page opens directly.
        if (!ChatRoomVisibilityState.isPrivacyPolicyAgreed(getContext())) {
            CustomAlertDialog dialog = DialogFactory.createPrivacyDialog(getContext(), true, new DialogFactory.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    UPLog.debug(getContext(), "HomeFragment", "Policy agreed.");
                    ChatRoomVisibilityState.setPrivacyPolicyAgreed(getContext(), true);
                    UrlOpener.open(getContext(), "http://service.example:9900/znkf/?up_immersive=1");
                }

                @Override
                public void onCancel() {

                }
            });
            if (dialog != null) {
                dialog.show();
            }
        } else {
            UrlOpener.open(getContext(), "http://service.example:9900/znkf/?up_immersive=1");
        }
    }

    public int getTopStickyHeight() {
        // The header height already includes the status bar padding added in initView; the value
        // is valid only after layout.
        return mSearchLayoutParent.getHeight() + getResources().getDimensionPixelSize(R.dimen.home_tab_layout_height);
    }

    /**
     * 请求市场今日简报信息
     */
    private void startRefreshTodayKanBan() {
        // Asks the market monitor for seven entries with these request parameters.
        QuoteRequest2 request = new QuoteRequest2(0, null);
        request.setCode(4);
        request.setLevel(100);
        request.setDepth(2);
        request.setCount(7);
        mMonitor.requestType4(1, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    // Entries accumulate until the current view's getCount is reached; that view
                    // then gets a copy and the next view is filled. With counts of 3 and five
                    // results, the first view gets entries 0 to 2, and the last two never fill the
                    // second view, so they are not shown.
                    List cmList = result.getPrimaryList();
                    if (cmList != null) {
                        List cmInfoList = new ArrayList<>();
                        int viewIndex = 0;
                        for (int i = 0; i < cmList.size(); i++) {
                            cmInfoList.add(cmList.get(i));
                            HomeToadyKanBanView toadyKanBanView = mTodayKanViews[viewIndex];
                            if (cmInfoList.size() >= toadyKanBanView.getCount()) {
                                toadyKanBanView.setDataList(new ArrayList<>(cmInfoList));
                                cmInfoList.clear();
                                viewIndex += 1;
                            }
                        }
                    }
                }
            }
        });
    }
}
