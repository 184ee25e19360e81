/*
 * Builds a tab screen with a top function grid, strategy evaluation functions, analysis tools,
 * today's live courses, the user's circles and a market-focus article list. Each section has its
 * own list, adapter and success flag, and all but the top grid also have an empty view. initView
 * finds views and attaches adapters. Requests go through LhApiClient and CircleApi, and each
 * callback either refills its list and calls setNewData, or shows an empty view that retries on
 * click. onResume, pull-to-refresh, login changes and network recovery choose which sections to
 * reload, using the success flags and two pending-reload booleans.
 */
package com.velrodor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.MainActivity;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.article.like.CircleApi;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.home.adapter.HomeSCJJAdapter;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.lh.sdk.tg.bean.ContentArticle;
import com.velrodor.lh.sdk.tg.bean.ContentListReq;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolicyMainFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener {
    private String lhpjTargetPermission = "1315";
    private List<Function> mTopList;//顶部列表
    private RecyclerView mTopRecyclerView;
    private UPBaseRecyclerAdapter<Function> mTopAdapter;
    /**
     * Set to true only when a top response carries a non-empty first navbar group, and never reset
     * here; onNetworkAvailable re-requests the top grid while it is false.
     */
    private boolean topSuccess;


    private List<Function> mCLPCList;//策略评测
    private ViewGroup mCLPCLayout;
    private RecyclerView mCLPCRecyclerView;
    private UPBaseRecyclerAdapter<Function> mCLPCAdapter;
    private UPEmptyView mCLPCEmptyView;
    /**
     * True once an evaluation response delivers a non-empty navbar group; onNetworkAvailable
     * retries the evaluation request while it is false.
     */
    private boolean mCLPCSuccess;
    /**
     * Code looked up by checkPermission2, where a rank of exactly 0 counts as allowed.
     */
    private String CLPCTargetPermission = "1337";//策略评测授权列表

    private List<Function> mFXGJList;//分析工具
    private ViewGroup mFXGJLayout;
    private RecyclerView mFXGJRecyclerView;
    private UPBaseRecyclerAdapter<Function> mFXGJAdapter;
    private UPEmptyView mFXGJEmptyView;
    /**
     * Set to true only by a non-empty analysis-tool response, and never reset here; it gates the
     * retry in onNetworkAvailable.
     */
    private boolean FXGJSuccess;


    private List<LiveToday> mZbkcList;//直播课程
    private UPBaseRecyclerAdapter<LiveToday> mZbkcAdapter;
    private ConstraintLayout mZbkcLayout;
    private RecyclerView mZbkcRecyclerView;
    private UPEmptyView mZbkcEmptyView;
    /**
     * Recomputed on every successful live-course reply, so a day with no rows sets it back to
     * false and network recovery keeps re-requesting.
     */
    private boolean mZbkcSuccess;
    /**
     * Code looked up by checkPermission3 with the same rank-0 rule as CLPCTargetPermission.
     */
    private String zbtxTargetPermission = "1315";//直播提醒授权列表

    private List<CircleInfo> mDQList;//我的电圈
    private ViewGroup mDQLayout;
    private RecyclerView mDQRecyclerView;
    private UPBaseRecyclerAdapter<CircleInfo> mDQAdapter;
    private UPEmptyView mDQEmptyView;
    /**
     * Reflects the raw circle reply before filtering, so it can be true while mDQList ends up
     * empty.
     */
    private boolean mDQSuccess;


    private List<ContentArticle> mSCJJList;//市场聚焦
    private View mSCJJLayout;
    private RecyclerView mSCJJRecyclerView;
    private HomeSCJJAdapter mSCJJAdapter;
    private UPEmptyView mSCJJEmptyView;
    /**
     * True only after a successful focus reply with at least one article.
     */
    private boolean SCJJSuccess;

    private View mFootView;
    private UPRefreshLayout mRefreshLayout;//刷新控件
    private TextView moreTv, mTitleTv, mCustomTv;
    private ViewGroup noMoreLayout;

    private UPMarketMonitorAgent mMonitor;//行情监听
    /**
     * Quote cache keyed by UPMarketDataCache.keyOf(setCode, code); each push overwrites the entry
     * for that key.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();// 价格缓存


    /**
     * Source list for startRefreshData; it is created empty in initView.
     */
    private List<StockQuote> mList;


    /**
     * Reset to 0 for a first-page load, then set to the publishTimeStamp of the last article held
     * after each non-empty load.
     */
    private Long publisheTime = 0L;//聚焦文章时间戳

    /**
     * Starts true so the first onResume loads the evaluation list; onLoginStateChange sets it
     * again, and onResume clears it once the request is sent.
     */
    private boolean policyLoginStateChange = true;
    /**
     * Set initially, on login change and after opening a non-attachment article; only a successful
     * focus reply clears it, so a failed load is retried on the next onResume.
     */
    private boolean needRefreshSCJJ = true;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.main_policy_fragment;
    }

    @Override
    public void initView(View root) {
        // Pads the content by the status bar height so it starts below the status bar.
        root.findViewById(R.id.contentLayout).setPadding(0, DisplayUtils.getStatusBarHeight(mActivity), 0, 0);
        mRefreshLayout = root.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setRefreshListener(this);
        mTitleTv=root.findViewById(R.id.mTitleTv);
        mMonitor = new UPMarketMonitorAgent(mActivity);
        mList = new ArrayList<>();
        // Runs the login handler once at startup, which flags focus and evaluation for the first
        // onResume and requests top and circle data.
        onLoginStateChange(UserApi.getUserProfile(getContext()));
        initFootView();

        // initFXGJView also sends the first analysis-tool request; the other sections load from
        // onResume or the login handler.
        initTopView(root);
        initLhpjView(root);
        initZbkcView(root);
        initCLPCView(root);
        initFXGJView(root);
        initSCJJView(root);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Live courses and circles reload on every resume; evaluation reloads only after a login
        // change, and focus only while a reload is pending.
        getZbkcData();
        getMyDQData();
        if (policyLoginStateChange) {
            getCLPCData();
            policyLoginStateChange = false;
        }
        if (needRefreshSCJJ) {
            getSCJJData(true);
        }
    }

    /**
     * 初始化脚布局
     */
    private void initFootView() {
        // The footer is sized to the shared foot height and given RecyclerView layout params so it
        // can sit as a list row.
        int normalHeight = getResources().getDimensionPixelOffset(R.dimen.up_common_foot_height);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, normalHeight);
        mFootView = getLayoutInflater().inflate(R.layout.up_common_list_foot_view, null);
        mFootView.setLayoutParams(layoutParams);
        moreTv = mFootView.findViewById(R.id.moreTv);
        noMoreLayout = mFootView.findViewById(R.id.noMoreLayout);
    }


    /**
     * 检查策略评测权限，无权限时弹出客服
     */
    private boolean checkPermission2() {
        // Returns true only for a logged-in user whose rank for CLPCTargetPermission is 0. A
        // logged-out user is sent to login and gets false without the customer-service prompt; any
        // other rank shows that prompt and returns false.
        boolean isLeagal = false;
        if (!UserApi.isLoggedIn(AppContextHolder.getInstance())) {
            RouterUtil.openLoginWithFlags(AppContextHolder.getInstance());
            return isLeagal;
        }
        if (UserPrivilegeUtil.getPermissionRank(CLPCTargetPermission) == 0) {
            isLeagal = true;
        }
        if (!isLeagal) {
            UserPrivilegeUtil.showCustomerService(mActivity);
        }
        return isLeagal;
    }

    /**
     * Same flow as checkPermission2, checked against zbtxTargetPermission.
     */
    private boolean checkPermission3() {
        boolean isLeagal = false;
        if (!UserApi.isLoggedIn(AppContextHolder.getInstance())) {
            RouterUtil.openLoginWithFlags(AppContextHolder.getInstance());
            return isLeagal;
        }
        if (UserPrivilegeUtil.getPermissionRank(zbtxTargetPermission) == 0) {
            isLeagal = true;
        }
        if (!isLeagal) {
            UserPrivilegeUtil.showCustomerService(mActivity);
        }
        return isLeagal;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the focus and live-course "more" ids navigate; any other id reaching this listener
        // does nothing.
        switch (v.getId()) {
            case R.id.mSCJJMoreTv:
                UrlOpener.open(mActivity, "https://operate.app.example/h5/lh_article/index.html#/Investment");
                break;
            case R.id.mZbkcMoreTv:
                UrlOpener.open(mActivity, "velrodor://gjd/training");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        mActivity = (MainActivity) getActivity();
    }
    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Reports the visit interval using the mStartTime and mEndTime values kept by the base
        // class.
        StatisticsReporter.reportTimed("jc", mStartTime, mEndTime, 0, 39, null, null);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Colours the status bar before the base class inflates the layout.
        StatusBarUtils.setStatusBarColor(mActivity.getWindow(), getResources().getColor(R.color.up_common_status_bar_bg_color));
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * 顶部bar数据请求
     */
    private void getTopData() {
        // On success the list is cleared first, so a successful but empty reply blanks the grid,
        // while a failed reply keeps the old items. Only the first data element's secondNavbars
        // are used, after filterFunctions.
        LhApiClient.getSecondFunctions("gjd_jc_db", rsp -> {
            // Replies can arrive after the fragment is detached; this guard skips touching views
            // in that case.
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                mTopList.clear();
                if (CommonUtil.isNotEmptyCollection(rsp.getData())) {
                    if (rsp.getData().get(0) != null) {
                        if (CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                            topSuccess = true;
                            mTopList.addAll(UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars));
                        }
                    }
                }
                mTopAdapter.setNewData(mTopList);
            }
        });
    }

    /**
     * 策略评测数据请求
     */
    private void getCLPCData() {
        LhApiClient.getSecondFunctions("gjd_jc_clpc", rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                // Unlike the top grid, the list is replaced only by a non-empty reply; an empty or
                // failed reply keeps the current items and falls to the empty-view helper.
                if (CommonUtil.isNotEmptyCollection(rsp.getData()) && rsp.getData().get(0) != null
                        && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                    List<Function> secondNavbars = rsp.getData().get(0).secondNavbars;
                    mCLPCList.clear();
                    mCLPCList.addAll(UserPrivilegeUtil.filterFunctions(secondNavbars));
                    mCLPCAdapter.setNewData(mCLPCList);
                    mCLPCEmptyView.setVisibility(View.GONE);
                    mCLPCSuccess = true;
                } else {
                    showCLPCEmptyView(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }

            } else {
                showCLPCEmptyView(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }

    /**
     * 策略评测数据为空时展示
     */
    private void showCLPCEmptyView(UPEmptyView.UPEmptyType type) {
        // The empty view appears only when nothing is loaded, so an error after a good load leaves
        // the old items on screen; tapping the view re-requests.
        if (CommonUtil.isEmptyCollection(mCLPCList)) {
            mCLPCEmptyView.show(type, null, v -> {
                getCLPCData();
            });
        }
    }

    /**
     * 分析工具数据请求
     */
    private void getFXGJData() {
        LhApiClient.getSecondFunctions("gjd_jc_fxgj", rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                if (CommonUtil.isNotEmptyCollection(rsp.getData()) && rsp.getData().get(0) != null
                        && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                    List<Function> secondNavbars = rsp.getData().get(0).secondNavbars;
                    // The adapter is given the list on every successful reply, including an empty
                    // one, after which it still holds the previous items.
                    FXGJSuccess = true;
                    mFXGJList.clear();
                    mFXGJList.addAll(UserPrivilegeUtil.filterFunctions(secondNavbars));
                    mFXGJEmptyView.setVisibility(View.GONE);
                } else {
                    showFXGJEmpty(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                mFXGJAdapter.setNewData(mFXGJList);
            } else {
                showFXGJEmpty(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }

    /**
     * 分析工具数据为空时展示
     */
    private void showFXGJEmpty(UPEmptyView.UPEmptyType type) {
        if (CommonUtil.isEmptyCollection(mFXGJList)) {
            mFXGJEmptyView.show(type, null, v -> {
                getFXGJData();
            });
        }
    }

    /**
     * 直播课程数据请求
     */
    private void getZbkcData() {
        // Requests page 1 with 10 rows. The field is replaced by the reply's row list, so the item
        // click handler reads the same list the adapter was given.
        LhApiClient.getTodayLives(1, 10, rsp -> {
            if (rsp.isSuccess()) {
                mZbkcList = rsp.getRows();
                // A null or empty row list both count as no data.
                mZbkcSuccess = CommonUtil.isNotEmptyCollection(mZbkcList);
                if (mZbkcSuccess) {
                    mZbkcEmptyView.setVisibility(View.GONE);
                } else {
                    showZBKCEmpty(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                mZbkcAdapter.setNewData(mZbkcList);
            } else {
                showZBKCEmpty(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }

    /**
     * 直播课程数据为空时展示
     */
    private void showZBKCEmpty(UPEmptyView.UPEmptyType type) {
        if (CommonUtil.isEmptyCollection(mZbkcList)) {
            mZbkcEmptyView.show(type, null, v -> {
                getZbkcData();
            });
        }
    }


    /**
     * 市场聚焦数据请求
     */
    private void getSCJJData(boolean first) {
        // With first set, the timestamp resets here and the list is cleared only once new data
        // arrives; with first unset, a reply is appended.
        if (first) {
            publisheTime = 0L;
        }
        // The same fixed id list is sent on every call.
        Integer[] integers = {818, 819, 820, 821,911};
        ContentListReq contentListReq = new ContentListReq(Arrays.asList(integers));
        // The progress indicator shown here is hidden on every callback path, including the
        // detached one.
        mActivity.showProgress();
        LhApiClient.getContentList(contentListReq, rsp -> {
            if (!isAdded()) {
                mActivity.hideProgress();
                return;
            }
            // Stops the refresh layout's indicator whichever way the reply went.
            mRefreshLayout.stop();
            if (rsp.isSuccess()) {
                SCJJSuccess = (rsp.getData() != null) && CommonUtil.isNotEmptyCollection(rsp.getData());
                if (SCJJSuccess) {
                    if (first) {
                        mSCJJList.clear();
                    }
                    mSCJJList.addAll(rsp.getData());
                    mSCJJAdapter.setNewData(mSCJJList);
                    mSCJJEmptyView.setVisibility(View.GONE);
                    // After loading 10 articles, for example, this holds the 10th article's
                    // publishTimeStamp.
                    publisheTime = mSCJJList.get(mSCJJList.size() - 1).publishTimeStamp;
                } else {
                    showSCJJEmpty(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                // With 7 articles held this is true, and with 10 it is false; the result is only
                // logged.
                boolean isLastPage = rsp.getData() != null
                        && CommonUtil.isNotEmptyCollection(mSCJJList)
                        && mSCJJList.size() < 10;
                Logger.warning("TAG", mSCJJList.size() + " isLastPage===>" + isLastPage);

                // Cleared only on success, so a failed focus request is repeated on the next
                // onResume.
                needRefreshSCJJ = false;
            } else {
                showSCJJEmpty(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            mActivity.hideProgress();
            // The whole focus section is shown only while the list holds articles, after both
            // success and failure.
            mActivity.setVisibility(CommonUtil.isNotEmptyCollection(mSCJJList), mSCJJLayout);
        });
    }

    /**
     * 市场聚焦数据为空时展示
     */
    private void showSCJJEmpty(UPEmptyView.UPEmptyType type) {
        if (CommonUtil.isEmptyCollection(mSCJJList)) {
            mSCJJEmptyView.show(type, null, v -> {
                getSCJJData(true);
            });
        }
    }

    /**
     * 我的电圈数据请求
     */
    private void getMyDQData() {
        CircleApi.getCircles(getContext(), false, resp -> {
            if (!isAdded()) {
                return;
            }

            // The flag checks the unfiltered circle list, so it is true even when the filter below
            // keeps nothing.
            mDQSuccess = (resp.success && CommonUtil.isNotEmptyCollection(resp.circleList));
            // The list is cleared before the success check; on failure the section is hidden, so
            // the stale adapter is not shown.
            mDQList.clear();
            if (resp.success) {
                if (resp.circleList != null) {
                    // Keeps a circle only when payFlag is true and freeFlag is false; a circle
                    // with both flags set is dropped.
                    for (CircleInfo s : resp.circleList) {
                        //有权限，且不是免费专区
                        if (s.payFlag && !s.freeFlag) {
                            mDQList.add(s);
                        }
                    }
                }
                // Hides the circle section when no circles survive the filter.
                mActivity.setVisibility(CommonUtil.isNotEmptyCollection(mDQList), mDQLayout);
                mDQAdapter.setNewData(mDQList);
            } else {
                mActivity.setVisibility(false, mDQLayout);
            }
        });
    }

    /**
     * 创建策略评测列表
     */
    private void initCLPCView(View root) {
        mCLPCList = new ArrayList<>();
        mCLPCLayout = (ViewGroup) root.findViewById(R.id.mCLPCLayout);
        mCLPCEmptyView = root.findViewById(R.id.mCLPCEmptyView);

        mCLPCRecyclerView = (RecyclerView) root.findViewById(R.id.mCLPCRecyclerView);

        root.findViewById(R.id.mCLPCMoreTv).setOnClickListener(this);

        // Each row shows the name, an icon with a placeholder, and a subscript badge that is
        // hidden when the subscript is empty.
        mCLPCAdapter = new UPBaseRecyclerAdapter<Function>(R.layout.policy_function_item, mCLPCList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, Function item, int position, List<Object> payloads) {
                holder.setText(R.id.mNameTv, item.categoryName);
                holder.setImageByUrl(R.id.mIconIv, item.icon, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mMarkIconIv, item.subscript, 0);
                holder.setVisible(R.id.mMarkIconIv, !TextUtils.isEmpty(item.subscript));
            }
        };
        // The position is read from mCLPCList, which is the list last passed to setNewData, and
        // the click is handed to handleFunctionClick.
        mCLPCAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserPrivilegeUtil.handleFunctionClick(mCLPCList.get(position));
        });
        mCLPCRecyclerView.setAdapter(mCLPCAdapter);
    }

    /**
     * 创建分析工具列表
     */
    private void initFXGJView(View root) {

        mFXGJLayout = (ViewGroup) root.findViewById(R.id.mFXGJLayout);
        mFXGJEmptyView = root.findViewById(R.id.mFXGJEmptyView);
        mFXGJRecyclerView = (RecyclerView) root.findViewById(R.id.mFXGJRecyclerView);

        root.findViewById(R.id.mFXGJMoreTv).setOnClickListener(this);

        // The list must exist before the adapter is built around it and before getFXGJData below
        // fills it.
        mFXGJList = new ArrayList<Function>();
        mFXGJAdapter = new UPBaseRecyclerAdapter<Function>(R.layout.policy_function_item, mFXGJList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, Function item, int position, List<Object> payloads) {
                holder.setText(R.id.mNameTv, item.categoryName);
                holder.setImageByUrl(R.id.mIconIv, item.icon, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mMarkIconIv, item.subscript, 0);
                holder.setVisible(R.id.mMarkIconIv, !TextUtils.isEmpty(item.subscript));
            }
        };
        mFXGJAdapter.setOnItemClickListener((adapter, view, position) -> UserPrivilegeUtil.handleFunctionClick(mFXGJList.get(position)));
        mFXGJRecyclerView.setAdapter(mFXGJAdapter);
        getFXGJData();

    }

    /**
     * 创建我的电圈列表
     */
    private void initLhpjView(View root) {
        mDQEmptyView = root.findViewById(R.id.mDQEmptyView);
        root.findViewById(R.id.mDQMoreTv).setOnClickListener(this);
        mDQRecyclerView = (RecyclerView) root.findViewById(R.id.mDQRecyclerView);
        mDQLayout = (ViewGroup) root.findViewById(R.id.mDQLayout);
        mDQList = new ArrayList<>();
        mDQAdapter = new UPBaseRecyclerAdapter<CircleInfo>(R.layout.policy_wddq_item, mDQList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, CircleInfo item, int position, List<Object> payloads) {
                holder.setImageByUrl(R.id.home_recommend_item_dq_img, item.circleAvatar, R.drawable.up_common_default_circle_icon);
                holder.setText(R.id.home_recommend_item_dq_name, item.circleName, "--");
                holder.setText(R.id.home_recommend_item_dq_funs_num, "粉丝数 " + item.followCount);
                // The live indicator is shown only when liveStatus is 1.
                holder.setVisible(item.liveStatus == 1, R.id.mLivingIv);
            }
        };
        mDQAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleInfo info = mDQList.get(position);
            // Opens the circle detail using the id of the tapped row.
            RouterUtil.openTopCircleDetail(mActivity, info.id);
        });
        mDQRecyclerView.setAdapter(mDQAdapter);
    }

    /**
     * 创建直播课程列表
     */
    private void initZbkcView(View root) {
        mZbkcList = new ArrayList<LiveToday>();
        mZbkcEmptyView = root.findViewById(R.id.mZbkcEmptyView);
        mZbkcLayout = (ConstraintLayout) root.findViewById(R.id.mZbkcLayout);
        mZbkcRecyclerView = (RecyclerView) root.findViewById(R.id.mZbkcRecyclerView);
        root.findViewById(R.id.mZbkcMoreTv).setOnClickListener(this);
        mZbkcAdapter = new UPBaseRecyclerAdapter<LiveToday>(R.layout.new_live_item, mZbkcList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, LiveToday item, int position, List<Object> payloads) {
                holder.setText(R.id.mLiveSubject, item.name);
                // Date and time formatting are delegated to LiveViewHelper, using liveDate and
                // startTime.
                LiveViewHelper.setDateTimeText((TextView) holder.getView(R.id.mLiveTime), item.liveDate, item.startTime);

                holder.setText(R.id.mLiveTeacher, String.format(getResources().getString(R.string.study_live_teacher), item.lecturerName));

                holder.setImageByUrl(R.id.mLiveVideoIv, item.coverImage, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mLiveHeadIv, item.avatar, R.drawable.up_common_default_placeholder_img);

                UPRoundTextView liveVideoTv = (UPRoundTextView) holder.getView(R.id.mLiveVideoTv);
                LiveViewHelper.bindLiveStatus((TextView) holder.getView(R.id.mLiveVideoStatusTv), item.liveState, item.subscribeState);
                LiveViewHelper.bindLiveButton(liveVideoTv, item.liveState, item.subscribeState);

                // True only for a session with liveState 0 that is not subscribed: liveState 0
                // with subscribeState 0 gives true, and subscribeState 1 gives false.
                boolean checkPermission = item.liveState == 0 && item.subscribeState != 1;
                liveVideoTv.setOnClickListener(v -> {
                    // Joins date and start time with a space before passing them to reserveLive.
                    String liveTime = item.liveDate + " " + item.startTime;
                    LiveViewHelper.reserveLive(mActivity, checkPermission, liveTime, item, success -> {
                        if (success) {
                            // On success subscribeState flips between 0 and 1, any other value
                            // stays unchanged, and then only this row is re-bound. The position
                            // used is the one captured when the row was bound.
                            if (item.subscribeState == 0) {
                                item.subscribeState = 1;
                            } else if (item.subscribeState == 1) {
                                item.subscribeState = 0;
                            }
                            mZbkcAdapter.notifyItemChanged(position);
                        }
                    });
                });
            }
        };
        mZbkcAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveToday live = mZbkcList.get(position);
            LiveViewHelper.openLiveDetail(mActivity, live);
        });
        mZbkcRecyclerView.setAdapter(mZbkcAdapter);
    }

    /**
     * 首页-市场聚焦
     */
    private void initSCJJView(View root) {

        mSCJJList = new ArrayList<>();
        mSCJJLayout = root.findViewById(R.id.mSCJJLayout);
        mSCJJRecyclerView = (RecyclerView) root.findViewById(R.id.mSCJJRecyclerView);
        root.findViewById(R.id.mSCJJMoreTv).setOnClickListener(this);
        mSCJJEmptyView = root.findViewById(R.id.mSCJJEmptyView);

        mSCJJAdapter = new HomeSCJJAdapter(mSCJJList, mActivity);
        mSCJJAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContentArticle s = mSCJJList.get(position);
            // Content type 2 opens the attachment URL and toasts when it is empty. Every other
            // type, including a null type, opens detailLink and marks the focus list for reload on
            // the next resume.
            if (s.contentType != null && s.contentType == 2) {
                if (TextUtils.isEmpty(s.fileUrl)) {
                    mActivity.showToast("附件内容为空");
                    return;
                }
                UrlOpener.open(mActivity, s.fileUrl);
            } else {
                UrlOpener.open(mActivity, s.detailLink);
                needRefreshSCJJ = true;
            }

        });
        mSCJJRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity));
        mSCJJRecyclerView.setAdapter(mSCJJAdapter);

        // Load-more is switched off, so paging is not triggered from the refresh layout.
        mRefreshLayout.setLoadMoreEnabled(false);


        LinearLayout layout = root.findViewById(R.id.disclaimerLayout);
        TextView mtipsTv = root.findViewById(R.id.mTipsTv);
        // The label is chosen from the state before the toggle: when the disclaimer is visible the
        // label becomes the "view" prompt and the layout is hidden.
        mtipsTv.setOnClickListener(v->{
            mtipsTv.setText(layout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * 顶部功能列表
     */
    private void initTopView(View root) {
        mTopRecyclerView = root.findViewById(R.id.mTopRecyclerView);
        mTopList = new ArrayList<>();
        mTopAdapter = new UPBaseRecyclerAdapter<Function>(R.layout.policy_function_item, mTopList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, Function item, int position, List<Object> payloads) {
                holder.setText(R.id.mNameTv, item.categoryName);
                holder.setImageByUrl(R.id.mIconIv, item.icon, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mMarkIconIv, item.subscript, 0);
                holder.setVisible(R.id.mMarkIconIv, !TextUtils.isEmpty(item.subscript));
            }
        };
        // Row clicks go to handleFunctionClick with the item at the tapped position of mTopList.
        mTopAdapter.setOnItemClickListener((adapter, view, position) -> UserPrivilegeUtil.handleFunctionClick(mTopList.get(position)));
        mTopRecyclerView.setAdapter(mTopAdapter);

    }

    /**
     * A logged-out user is sent to login. A logged-in user who passes none of the three permission
     * checks gets an advertise URL loaded for code "1315" and opened.
     */
    public void onTabClicked() {
        if (!UserApi.isLoggedIn(AppContextHolder.getInstance())) {
            RouterUtil.openLoginWithFlags(AppContextHolder.getInstance());
            return;
        }
        if (!checkPermission(true)) {
            HomeDataManager.getInstance().loadAdvertiseUrl("1315", url -> {
                UrlOpener.open(mActivity, url);
            });
        }
    }

    /**
     * 权限检查
     *
     * @param sort 未登录时是否跳转登录
     * @return 是否拥有任一权限
     */
    public boolean checkPermission(boolean sort) {
        // sort only controls whether a logged-out user is sent to login; a logged-out user always
        // gets false.
        if (!UserApi.isLoggedIn(AppContextHolder.getInstance())) {
            if (sort) {
                RouterUtil.openLoginWithFlags(AppContextHolder.getInstance());
            }
            return false;
        }
        // Short-circuits at the first code that passes, so later checks are skipped once one
        // succeeds.
        return (UserPrivilegeUtil.checkPermission("1315", true) || UserPrivilegeUtil.checkPermission("1337", true) || UserPrivilegeUtil.checkPermission("1338", true));
    }


    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // Pull-to-refresh reloads all six sections regardless of their success flags.
        getTopData();
        getSCJJData(true);
        getCLPCData();
        getZbkcData();
        getFXGJData();
        getMyDQData();
        // The refresh ends after 2000 ms whether or not the replies have arrived; the focus
        // callback also stops it when it returns.
        mRefreshLayout.finishRefresh(2000);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // Appends the next focus page instead of clearing the list.
        getSCJJData(false);
    }

    /**
     * 股票行情数据刷新请求
     */
    private void startRefreshHQ(List<StockQuote> cache, int type) {
        // A null or empty cache returns without cancelling an existing subscription.
        if (CommonUtil.isEmptyCollection(cache)) {
            return;
        }

        QuoteRequest2 req = new QuoteRequest2();
        req.setModeFlag(true);
        for (StockQuote c : cache) {
            if (c == null) {
                continue;
            }
            // Entries with no code, or whose code contains '*', are not subscribed.
            if (TextUtils.isEmpty(c.code) || c.code.contains("*")) {
                continue;
            }
            req.addKey(c.setCode, c.code);
        }
        // If every entry was skipped, the current subscription is kept.
        if (req.getMarketTypeCount() == 0) {
            return;
        }
        // Cancels the previous subscription first so only one stays active.
        stopRefreshHQ();
        mMonitor.requestType6(type, req, req13 -> {
            // Pushes are ignored while the fragment is hidden, detached or the reply failed.
            if (!isVisibleToUser() || !isAdded() || !req13.isSuccess()) {
                return;
            }
            List<StockQuote> changeList = req13.getPrimaryList();
            if (changeList != null) {
                for (StockQuote s : changeList) {
                    if (s != null) {
                        mHqMap.put(UPMarketDataCache.keyOf(s.setCode, s.code), s);
                    }
                }
                // A push redraws the evaluation list after the cache is updated.
                notifyDataSetChanged();
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void notifyDataSetChanged() {
        // Only the evaluation adapter is redrawn; the null check covers pushes that arrive before
        // initCLPCView has run.
        if (mCLPCAdapter != null) {
            mCLPCAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 停止股票行情数据刷新请求
     */
    private void stopRefreshHQ() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    @Override
    public void onLoginStateChange(AccountProfile config) {
        // Marks focus and evaluation for reload on the next onResume and reloads top and circle
        // data at once.
        needRefreshSCJJ = true;
        policyLoginStateChange = true;
        getTopData();
        getMyDQData();

    }


    @Override
    public void startRefreshData(int type) {
        // The type argument is not used; quotes are always requested with type 0 for mList.
        startRefreshHQ(mList, 0);
    }

    @Override
    public void stopRefreshData() {
        stopRefreshHQ();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Throttled to once per 1000 ms per TAG, so repeated connectivity events fire the retries
        // below only once.
        if (ClickFilter.isFastClick(TAG, 1000L) || !isAdded()) {
            return;
        }
        //顶部
        if (!topSuccess) {
            getTopData();
        }
        //聚焦
        if (!SCJJSuccess && mSCJJAdapter.getDataCount() == 0) {
            getSCJJData(true);
        }
        //底部
        if (!mCLPCSuccess) {
            getCLPCData();
        }
        if (!FXGJSuccess) {
            getFXGJData();
        }
        if (!mZbkcSuccess) {
            getZbkcData();
        }
        if (!mDQSuccess) {
            getMyDQData();
        }
    }
}
