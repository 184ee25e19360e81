/*
 * Builds a study screen with four sections: a banner carousel, a list of today's lives, a tabbed
 * series area with one StudyZBTXFragment page per category, and grouped open-course rows. Each
 * section loads through LhApiClient callbacks that return early once the fragment is detached. The
 * sections reload on resume, on pull-to-refresh, when the network comes back, and from a repeating
 * 60-second task. The success flags mJrzbSuccess and mGkkSuccess, the cached mCategoryList and the
 * selected tab index mCurrentItem are shared between those paths. Visibility of the series area
 * and the login prompt depends on login state and a permission rank. initView must build the views
 * and adapters before any response arrives, because the callbacks write into them.
 */
package com.velrodor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.MainActivity;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.common.widget.banner.RoundImageBanner;
import com.velrodor.common.widget.banner.base.BannerItem;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.lh.sdk.entity.Category;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.lh.sdk.entity.LiveTraining;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;
import com.velrodor.live.LiveTodayListActivity;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class ClassRoomFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener {
    private MainActivity mActivity;
    private UPRefreshLayout mRefreshLayout;

    private NestedScrollView mNestedScrollView;

    private RoundImageBanner mUPBanner;
    private RelativeLayout mAdLayout;

    private ConstraintLayout mJrzbLayout;
    private UPEmptyView mJrzbEmptyView;
    private RecyclerView mJrzbRecyclerView;
    /**
     * The adapter is built with this list, and each successful response replaces the reference and
     * hands the same list to setNewData, so item clicks can index it by adapter position.
     */
    private List<LiveToday> mJrzbList;
    private UPBaseRecyclerAdapter<LiveToday> mJrzbAdapter;

    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;
    private UPCommonPagerAdapter mPagerAdapter;
    /**
     * Holds one page per category, index-aligned with mCategoryList and the tabs, and is rebuilt
     * whenever the tab data is rebuilt.
     */
    private StudyZBTXFragment[] mFragments;
    private UPEmptyView mZBTXEmptyView;
    private ViewGroup mZBTXLayout;
    private LinearLayout mGkkLayout;
    private View mLoadingView;
    private View mNoLoginLayout;
    private View mFootView;

    private List<NewAdvertiseModel> mBannerList;
    private List<Category> mCategoryList;

    /**
     * These flags are true only after a successful non-empty response, and onNetworkAvailable
     * retries a section only while its flag is false.
     */
    private boolean mJrzbSuccess;
    private boolean mGkkSuccess;
    /**
     * The selected tab page. It picks which page getZBTXData refreshes, it is restored after a
     * rebuild while still in range, and it resets to 0 on a login change.
     */
    private int mCurrentItem;
    /**
     * The banner delay passed to setDelay. Each banner overwrites it with its interval, so the
     * last banner's value wins, and an interval of 0 becomes 3.
     */
    private int mADCounter = 3;

    // 直播体系目标权限
    private String zbtxTargetPermission = "1315";

    @Override
    public int getFragmentLayoutId() {
        return R.layout.study_classroom_fragment;
    }

    @Override
    public void initView(View rootView) {
        ViewGroup contentLayout = rootView.findViewById(R.id.contentLayout);
        // Adds the status bar height to the existing top padding so the content starts below the
        // status bar.
        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop() + DisplayUtils.getStatusBarHeight(getContext()), contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
        mNestedScrollView = rootView.findViewById(R.id.mNestedScrollView);
        mAdLayout = rootView.findViewById(R.id.mAdLayout);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setRefreshListener(this);
        mGkkLayout = rootView.findViewById(R.id.mGkkLayout);
        mZBTXLayout = rootView.findViewById(R.id.mZBTXLayout);
        mFootView = rootView.findViewById(R.id.mFootView);
        mNoLoginLayout = rootView.findViewById(R.id.mNoLoginLayout);
        mLoadingView = rootView.findViewById(R.id.mLoadingView);
        // The login link opens the login screen with the application context rather than the
        // activity.
        rootView.findViewById(R.id.mLoginTv).setOnClickListener(v -> {
            RouterUtil.openLoginWithFlags(AppContextHolder.getInstance());
        });

        // Must run before any banner request, because the response callback uses mBannerList and
        // mUPBanner, which are created here.
        initBanner(rootView);
        // Applies the current profile. On first entry mCategoryList is still null, so only the
        // banner request happens.
        onLoginStateChange(UserApi.getUserProfile(getContext()));
        getAdvertBannerInfo();
        // 今日直播
        initStudyJrzbView(rootView);
        // 直播体系
        initStudyZBTXView(rootView);

        // 聚焦时默认在顶部
        mNestedScrollView.post(() -> mNestedScrollView.smoothScrollTo(0,0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every click handler and visibility helper uses this cast host, so attaching the fragment
        // to any activity other than MainActivity throws ClassCastException.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the status bar color each time the view is created, before the superclass inflates
        // the layout.
        StatusBarUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(R.color.up_common_status_bar_bg_color));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the series area is shown only for a logged-in user with permission, and
        // the login prompt only when logged out. Then the three sections reload, and the tabs
        // rebuild only if the categories are empty.
        mActivity.setVisibility(checkPermission(false), mZBTXLayout);
        mActivity.setVisibility(!UserApi.isLoggedIn(AppContextHolder.getInstance()), mNoLoginLayout);
        getJrzbData();
        getZBTXData();
        getGkkData();
        initZBTXTabData(false);
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Sends the timed visit statistic using mStartTime and mEndTime, which the superclass
        // supplies.
        StatisticsReporter.reportTimed("yx_djt", mStartTime, mEndTime, 0, 37, null, null);
    }

    /**
     * 初始化轮播
     */
    private void initBanner(View rootView)
    {
        mAdLayout = rootView.findViewById(R.id.mAdLayout);
        mUPBanner = rootView.findViewById(R.id.mUPBanner);
        mBannerList = new ArrayList<>();
        // Gives the banner an empty source so it has something to display before the first
        // response.
        mUPBanner.setSource(new ArrayList<>());
        // The position indexes mBannerList because getAdvertBannerInfo builds the banner items in
        // the same order as that list.
        mUPBanner.setOnItemClickListener((itemView, bannerItem, position) -> {
            if (CommonUtil.isNotEmptyCollection(mBannerList)) {
                NewAdvertiseModel newAdvertiseModel = mBannerList.get(position);
                UrlOpener.open(mActivity, newAdvertiseModel.linkUrl);
                // The click statistic is reported only when the ad has a non-empty link.
                if (!TextUtils.isEmpty(newAdvertiseModel.linkUrl)) {
                    StatisticsReporter.reportSimple("gg_yxygg", 1, 45);
                }
            }
        });
        mUPBanner.setAutoScrollEnable(false);
        mUPBanner.startScroll();
        getAdvertBannerInfo();
    }

    /**
     * 获取轮播图
     */
    private void getAdvertBannerInfo() {
        LhApiClient.getBanners("lh_yx_banner", rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                // On success the old list is cleared and is then replaced by the response list if
                // that list is non-empty. On failure the previous banners stay as they were.
                mBannerList.clear();
                if (CommonUtil.isNotEmptyCollection(rsp.getData())) {
                    mBannerList = rsp.getData();
                    List<BannerItem> models = new ArrayList<>();
                    for (NewAdvertiseModel model : mBannerList) {
                        BannerItem item = new BannerItem(model.materialImg, String.valueOf(model.materialId));
                        models.add(item);
                        mADCounter = model.getInterval();
                        if(mADCounter == 0)
                        {
                            mADCounter = 3;
                        }
                    }

                    mUPBanner.setDelay(mADCounter);
                    mUPBanner.setSource(models);
                    mUPBanner.startScroll();
                }
            }
            // Runs after both the success and failure paths. A successful empty response hides the
            // ad area, while a failure keeps it visible if older banners remain.
            mAdLayout.setVisibility(CommonUtil.isEmptyCollection(mBannerList) ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * 获取聚焦时间的数据
     */
    private void getJrzbData() {
        LhApiClient.getTodayLives(1, 10, rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                mJrzbList = rsp.getData();
                // The flag reflects only the latest successful response, so an empty list sets it
                // back to false.
                mJrzbSuccess = CommonUtil.isNotEmptyCollection(mJrzbList);
                if (mJrzbSuccess) {
                    mJrzbEmptyView.setVisibility(View.GONE);
                } else {
                    // A successful but empty response shows the empty-data state.
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                // The adapter receives the list even when it is empty, so stale rows are cleared.
                // On failure the adapter is not touched and the old rows stay.
                mJrzbAdapter.setNewData(mJrzbList);
            }
            else
            {
                // On a network failure mJrzbSuccess keeps its previous value. If an earlier load
                // had rows, reqFailed shows nothing and those rows remain.
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // The shared loading view is hidden by whichever section responds first.
            mLoadingView.setVisibility(View.GONE);
        });
    }

    /**
     * 获取直播体系的数据
     */
    private void getZBTXData() {
        // Refreshes only the page on the selected tab, and does nothing before the tabs exist or
        // when mCurrentItem is out of range.
        StudyZBTXFragment studyZBFragment = getZBTXFragment();
        if (studyZBFragment != null) {
            studyZBFragment.startRefreshData(1);
        }
    }

    /**
     * 获取公开课的数据
     */
    private void getGkkData() {
        LhApiClient.getOpenCourses(rsp -> {
            if (!isAdded()) {
                return;
            }
            // emptyMore becomes true only when every group is non-null with no videos. For
            // example, with 3 groups all empty the count reaches 3, which equals the size; with 2
            // of 3 empty it stays false. A null group is never counted.
            boolean emptyMore = false;
            int majorCourseEmpty = 0;
            if (rsp.isSuccess()) {
                List<LiveTraining> openCourses = rsp.getData();
                mGkkSuccess = CommonUtil.isNotEmptyCollection(openCourses);
                if (mGkkSuccess) {
                    // Old group views are removed before re-adding, so repeated loads do not stack
                    // duplicates.
                    mGkkLayout.removeAllViews();
                    for (int i = 0; i < openCourses.size(); i++) {
                        LiveTraining openCourseModel = openCourses.get(i);
                        initGkkStyle(i, openCourseModel);
                        if (openCourseModel != null && CommonUtil.isEmptyCollection(openCourseModel.liveVideos)) {
                            majorCourseEmpty++;
                            emptyMore = majorCourseEmpty == openCourses.size();
                        }
                    }
                }
            }
            mLoadingView.setVisibility(View.GONE);
            // Shown only after a non-empty success in which at least one group has videos. After a
            // failure, mGkkSuccess keeps the result of the last successful load.
            mActivity.setVisibility(mGkkSuccess && !emptyMore, mGkkLayout);
            // Must follow the line above, because the footer shows only when both the open-course
            // area and the series area are currently visible.
            mActivity.setVisibility(mGkkLayout.getVisibility() == View.VISIBLE && mZBTXLayout.getVisibility() == View.VISIBLE, mFootView);
        });
    }

    /**
     * 聚焦时间未加载成功的提示
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        // The empty view appears only when the list has no data, and its retry action reruns
        // getJrzbData.
        if (!mJrzbSuccess) {
            mJrzbEmptyView.show(type, null, v -> getJrzbData());
        }
    }

    /**
     * 今日关注填充数据
     */
    private void initStudyJrzbView(View rootView) {
        mJrzbLayout = rootView.findViewById(R.id.mJrzbLayout);
        mJrzbEmptyView = rootView.findViewById(R.id.mJrzbEmptyView);
        mJrzbRecyclerView = rootView.findViewById(R.id.mJrzbRecyclerView);
        rootView.findViewById(R.id.mJrzbMoreTv).setOnClickListener(this);

        // An empty starting list lets the adapter bind before the first response arrives.
        mJrzbList = new ArrayList<>();
        mJrzbAdapter = new UPBaseRecyclerAdapter<LiveToday>(R.layout.study_live_item, mJrzbList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, LiveToday item, int position, List<Object> payloads) {
                holder.setText(R.id.mLiveSubject, item.name);
                TextView liveTimeTv = holder.getView(R.id.mLiveTime);
                LiveViewHelper.setDateTimeText(liveTimeTv, item.liveDate, item.startTime);
                holder.setText(R.id.mLiveTeacher, String.format(getResources().getString(R.string.study_live_teacher), item.lecturerName));
                holder.setImageByUrl(R.id.mLiveVideoIv, item.coverImage, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mLiveHeadIv, item.avatar, R.drawable.up_common_default_placeholder_img);
                UPRoundTextView liveVideoTv = holder.getView(R.id.mLiveVideoTv);
                ImageView liveStateIv = holder.getView(R.id.mLiveVideoStatusIv);
                LiveViewHelper.showRecommendIcon(liveStateIv, item.liveState, item.subscribeState);
                LiveViewHelper.bindLiveButton(liveVideoTv, item.liveState, item.subscribeState);
                // Computed at bind time: true when liveState is 0 and the item is not subscribed.
                // It is passed to reserveLive together with the "date time" string.
                final boolean remind = (item.liveState == 0 && item.subscribeState != 1);
                liveVideoTv.setOnClickListener(v -> {
                    String orderTime = item.liveDate + " " + item.startTime;
                    LiveViewHelper.reserveLive(mActivity, remind, orderTime, item, result -> {
                        // On success, subscribeState is toggled locally between 0 and 1 (other
                        // values are left as they are), and only that row is rebound, so the icon
                        // and button redraw without a reload.
                        if (result)
                        {
                            if (item.subscribeState == 0)
                            {
                                item.subscribeState = 1;
                            }
                            else if (item.subscribeState == 1)
                            {
                                item.subscribeState = 0;
                            }

                            mJrzbAdapter.notifyItemChanged(position);
                        }
                    });
                });
            }
        };
        // Reads mJrzbList, which is the same list last given to the adapter, so positions match.
        mJrzbAdapter.setOnItemClickListener((v, view, position) -> {
            LiveToday today = mJrzbList.get(position);
            LiveViewHelper.openLiveDetail(mActivity, today);
        });
        mJrzbRecyclerView.setAdapter(mJrzbAdapter);
    }

    /**
     * 初始化直播体系
     */
    private void initStudyZBTXView(View rootView) {
        mTabLayout = rootView.findViewById(R.id.mTabLayout);
        mViewPager = rootView.findViewById(R.id.mViewPager);
        // Uses the child fragment manager so the tab pages belong to this fragment.
        mPagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        mZBTXEmptyView = rootView.findViewById(R.id.mZBTXEmptyView);
        mTabLayout.setTextBgModel(UPTabLayout.TextType.TEXT_BG_MODE_1);
        // Only page selection matters here; it records the index used for refreshes and for
        // restoring the tab after a rebuild.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        TextView zbtxTv = rootView.findViewById(R.id.mZBTXMoreTv);
        zbtxTv.setOnClickListener(v -> {
            // checkPermission(true) sends a logged-out user to login and a user without permission
            // to customer service, so the page opens only for permitted users.
            if (checkPermission(true)) {
                UrlOpener.open(mActivity, "https://h5.app.example/h5/lh_article/index.html#/LiveBroadcast");
            }
        });
    }

    private StudyZBTXFragment getZBTXFragment() {
        // The bounds check keeps a stale index from overflowing after the category list shrinks.
        if (mFragments != null && mCurrentItem < mFragments.length) {
            return mFragments[mCurrentItem];
        }
        return null;
    }

    /**
     * 初始系列课程并显示
     */
    private void initGkkStyle(int index, LiveTraining openCourseModel) {
        // Groups that are null or have no videos add no view.
        if (openCourseModel == null || CommonUtil.isEmptyCollection(openCourseModel.liveVideos)) {
            return;
        }
        // The view is inflated without a parent, so layout params are set in code: full width and
        // wrapped height.
        View view = getLayoutInflater().inflate(R.layout.main_study_gkk_jhjj, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        TextView titleTv = view.findViewById(R.id.mTitleTv);
        TextView moreTv = view.findViewById(R.id.mMoreTv);
        moreTv.setOnClickListener(view1 -> {
            UrlOpener.open(mActivity, "https://h5.app.example/h5/lh_article/index.html#/Courses?type=" + openCourseModel.categoryId);
        });
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        mActivity.setTextView(titleTv, openCourseModel.categoryName);

        // Takes the range 0 to 4 of the group's videos through safeSubList.
        List<LiveToday> lives = CommonUtil.safeSubList(openCourseModel.liveVideos, 0, 4);
        // The group view is hidden when that range is empty.
        mActivity.setVisibility(CommonUtil.isNotEmptyCollection(lives), view);
        UPBaseRecyclerAdapter<LiveToday> adapter = new UPBaseRecyclerAdapter<LiveToday>(R.layout.study_live_jhjj_item, lives) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, LiveToday item, int position, List<Object> payloads) {
                ImageView liveStateIv = holder.getView(R.id.mLiveVideoStatusIv);
                LiveViewHelper.showRecommendIcon(liveStateIv, item.liveState, item.subscribeState);
                holder.setText(R.id.mLiveTitleTv, item.name);
                TextView liveTimeTv = holder.getView(R.id.mLiveTime);
                LiveViewHelper.setDateTimeText(liveTimeTv, item.liveDate, item.startTime);
                holder.setText(R.id.mLiveTeacher, String.format(getResources().getString(R.string.study_live_teacher), item.lecturerName == null ? "" : item.lecturerName));
                holder.setImageByUrl(R.id.mLiveVideoIv, item.coverImage, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mLiveHeadIv, item.avatar, R.drawable.up_common_default_placeholder_img);
                boolean show = item.liveState == 0 && item.subscribeState != 1;
                holder.itemView.setOnClickListener(v -> {
                    LiveViewHelper.openLiveDetail(mActivity, item);
                });
                ImageView liveVideoIv = holder.getView(R.id.mLiveVideoIv);
                // The tag marks an image view that has already been sized, so the size is computed
                // once per recycled view.
                if (liveVideoIv.getTag() == null) {
                    float sr = 1.7849462F;
                    int screenWidth = DisplayUtils.getScreenWidth(mActivity);
                    int countPerPage = 2;
                    int space = DisplayUtils.dp2px(4);
                    // For example, on a 1080px screen where dp2px(4) is 12 and dp2px(36) is 108:
                    // (1080 - 108 - 48) / 2 = 462 px wide, and 462 / 1.7849462 truncates to 258 px
                    // high.
                    int itemWidth = (screenWidth - DisplayUtils.dp2px(36) - space * 4) / countPerPage;
                    liveVideoIv.getLayoutParams().width = itemWidth;
                    liveVideoIv.getLayoutParams().height = (int) (itemWidth / sr);
                    liveVideoIv.setTag(sr);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Groups are appended in response order.
        mGkkLayout.addView(view);
    }

    /**
     * 初始格式化直播顶部数据
     */
    private void initZBTXTabData(boolean autoCheckIndex) {
        // Rebuilds when there are no categories or when autoCheckIndex is true. With a cached list
        // and true, getCategoryList returns that list at once and the tabs are rebuilt from it
        // without a request.
        if (CommonUtil.isEmptyCollection(mCategoryList) || autoCheckIndex) {
            getCategoryList(categoryModels -> {
                // Visibility is set from the permission first, then forced hidden if the list is
                // empty.
                mActivity.setVisibility(checkPermission(false), mZBTXLayout);
                if (CommonUtil.isEmptyCollection(mCategoryList)) {
                    mActivity.setVisibility(false, mZBTXLayout);
                    return;
                }
                mZBTXEmptyView.setVisibility(View.GONE);
                // A new page array and a cleared adapter keep the tabs in step with the current
                // category list.
                mFragments = new StudyZBTXFragment[mCategoryList.size()];
                mPagerAdapter.clearFragments();
                for (int i = 0; i < mCategoryList.size(); i++) {
                    mFragments[i] = StudyZBTXFragment.newInstance(mCategoryList.get(i), i);
                    mPagerAdapter.addFragment(mCategoryList.get(i).name, mFragments[i]);
                }
                mViewPager.setAdapter(mPagerAdapter);
                // Keeps two pages on each side of the current one alive.
                mViewPager.setOffscreenPageLimit(2);
                // Restores the previously selected tab only if its index still exists.
                if (CommonUtil.isValidIndex(mCategoryList, mCurrentItem)) {
                    mViewPager.setCurrentItem(mCurrentItem);
                }
                // Called after the adapter is set, so the tabs are built from the new pages.
                mTabLayout.setupWithViewPager(mViewPager);
            });
        }
    }

    /**
     * Returns false for a logged-out user, and returns whether the rank for zbtxTargetPermission
     * is 0 otherwise. It only navigates when jump is true.
     */
    private boolean checkPermission(boolean jump) {
        if (!UserApi.isLoggedIn(AppContextHolder.getInstance())) {
            if (jump) {
                RouterUtil.openLoginWithFlags(AppContextHolder.getInstance());
            }
            return false;
        }
        boolean hasPermission = UserPrivilegeUtil.getPermissionRank(zbtxTargetPermission) == 0;
        if (!hasPermission && jump) {
            UserPrivilegeUtil.showCustomerService(mActivity);
        }
        return hasPermission;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Only the "more" button of today's lives is registered with this listener.
        switch (v.getId()) {
            case R.id.mJrzbMoreTv:
                // 今日直播列表
                startActivity(new Intent(mActivity, LiveTodayListActivity.class));
                break;
        }
    }

    // ------------------------------------- 直播体系 ----------------------------------------------

    private void getCategoryList(ResultCallback<List<Category>> callback) {
        // Created lazily so that onLoginStateChange and the tab code can clear it without null
        // checks.
        if (mCategoryList == null) {
            mCategoryList = new ArrayList<>();
        }
        // A request is made only when the list is empty. On failure the callback is not called, so
        // no tab rebuild happens, but the loading view is still hidden.
        if (CommonUtil.isEmptyCollection(mCategoryList)) {
            LhApiClient.getUserCategories(40, rsp -> {
                if (!isAdded()) {
                    return;
                }
                if (rsp.isSuccess() && rsp.getData() != null) {
                    // Clearing and refilling the same list keeps every reference to mCategoryList
                    // valid.
                    mCategoryList.clear();
                    mCategoryList.addAll(rsp.getData());
                    // A successful empty result still reaches the callback, and initZBTXTabData
                    // then hides the series area.
                    if (callback != null) {
                        callback.onResult(mCategoryList);
                    }
                }
                mLoadingView.setVisibility(View.GONE);
            });
        } else if (callback != null) {
            callback.onResult(mCategoryList);
        }
    }

    // ------------------------------------- 事件 ----------------------------------------------

    @Override
    public void onLoginStateChange(AccountProfile profile) {
        // Clearing the categories and resetting the tab index makes the next initZBTXTabData fetch
        // categories for the new account.
        if (mCategoryList != null) {
            mCategoryList.clear();
            mCurrentItem = 0;
        }
        getAdvertBannerInfo();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // The reload is skipped while ClickFilter.isFastClick(TAG, 1000L) returns true.
        boolean fastClick = ClickFilter.isFastClick(TAG, 1000L);
        // Only sections whose last load failed or was empty are retried.
        if (!fastClick && isAdded()) {
            if (!mJrzbSuccess) {
                getJrzbData();
            }
            if (!mGkkSuccess) {
                getGkkData();
            }
            initZBTXTabData(false);
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // The refresh indicator is ended by this fixed call rather than by the request callbacks.
        mRefreshLayout.finishRefresh(1500);
        getJrzbData();
        getZBTXData();
        getGkkData();
        getAdvertBannerInfo();
        // Passing true forces the tabs to rebuild even when categories are cached.
        initZBTXTabData(true);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {

    }

    @Override
    public void startTimer() {
        // Cancelling first leaves at most one pending run of mRunnable.
        stopTimer();
        DelayTaskUtil.postDelayed(mRunnable, 60000L);
    }

    @Override
    public void stopTimer() {
        DelayTaskUtil.cancel(mRunnable);
    }

    // 循环任务：60秒
    Runnable mRunnable  = () -> {
        // Reloads today's lives, the current series page and the open courses; banners and tabs
        // are not part of the loop.
        getJrzbData();
        getZBTXData();
        getGkkData();

        // The task reschedules itself, so it repeats every 60 seconds until stopTimer cancels it.
        startTimer();
    };
}
