package com.velrodor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.MainActivity;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.htmltextview.HtmlImageGetter;
import com.velrodor.common.widget.htmltextview.HtmlTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.home.adapter.HomeMarketNewsAdapter;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.LiveStatusRes;
import com.velrodor.lh.sdk.entity.Feeds;
import com.velrodor.lh.sdk.entity.HotReport;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.lh.sdk.entity.MarketNew;
import com.velrodor.lh.sdk.entity.SearchReportReq;
import com.velrodor.lh.sdk.entity.SearchReportRsp;
import com.velrodor.live.LiveTodayListActivity;
import com.velrodor.common.network.UserApi;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener for the header "more" links and live buttons, and as the refresh
 * listener whose pull-to-refresh and load-more callbacks drive startRefreshData and the
 * market-news paging.
 */
public class RecommendsFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener {
    private MainActivity mActivity;
    private ViewGroup mRecommendJrzbLayout;

    private ViewGroup mJrzbLayout;
    private UPEmptyView mJrzbEmptyView;
    private ImageView mLiveVideoStatusIv;
    private TextView mRecommendTime;
    private TextView mRecommendLiveName;
    private ImageView mRecommendVideoIv;
    private ImageView mRecommendLiveHeadIv;
    private TextView mRecommendTeacher;
    private UPRoundTextView mLiveVideoTv;
    private TextView mRecommendLiveMoreTv;

    private UPEmptyView mTyfxEmptyView;
    private ViewGroup mRecommendTyfxLayout;
    private RecyclerView mTyfxRecyclerView;
    private UPBaseRecyclerAdapter<HotReport.HotReportData> mTyfxAdapter;
    private List<HotReport.HotReportData> mTyfxList;
    private int mTyfxHeadItemNum;
    private View mTyfxSpaceView;

    private UPEmptyView mTyztcEmptyView;
    private ViewGroup mRecommendTyztcLayout;
    private RecyclerView mTyztcRecyclerView;
    private UPBaseRecyclerAdapter<Feeds> mTyztcAdapter;
    private List<Feeds> mTyztcList;
    private int mTyztcHeadItemNum;
    private View mTyztcSpaceView;

    private UPRefreshLayout mRefreshLayout;
    private UPEmptyView mScdtEmptyView;
    private ViewGroup mScdtLayout;
    private RecyclerView mScdtRecyclerView;
    private HomeMarketNewsAdapter mScdtAdapter;
    private List<MarketNew> mScdtList;
    private int mScdtHeadItemNum;
    private View mScdtSpaceView;

    private ViewGroup mRecommendLhdjLayout;
    private UPEmptyView mLhdjEmptyView;
    private RecyclerView mLhdjRecyclerView;
    private UPBaseRecyclerAdapter<Feeds> mLhdjAdapter;
    private List<Feeds> mLhdjList;

    private UPEmptyView mYjbgEmptyView;
    private ViewGroup mYjbgLayout;
    private RecyclerView mYjbgRecyclerView;
    private UPBaseRecyclerAdapter<SearchReportRsp.HotReportData> mYjbgAdapter;
    private List<SearchReportRsp.HotReportData> mYjbgList;
    private View mYjbgSpaceView;

    private View mFootView;
    private TextView moreTv;
    private ViewGroup noMoreLayout;


    private boolean mJrzbSuccess; //今日直播接口请求是否成功
    private LiveToday mLiveToday;
    private boolean subscription; //是否预约

    private int pageNum = 1;      //市场动态请求页码，第一页
    private long publisheTime = 0; //市场动态请求参数，上一次分页的最后一条消息的publish_time时间戳
    /**
     * Set only by a market-news response: true when that response held at least one item.
     * reqFailed, onNetworkAvailable and startRefreshData(1) read this flag together with the other
     * section flags to decide what to retry.
     */
    private boolean mScdtSuccess;

    private boolean mYjbgSuccess; //研究报告接口请求是否成功
    private boolean mLhdjSuccess;

    private boolean mTyztcSuccess;
    private boolean mTyfxSuccess;


    /**
     * Holds the last value given to setCanRefresh; initView passes it to setCanRefresh again so a
     * value set before the views exist still reaches the refresh layout.
     */
    private boolean canRefresh = false;
    private boolean needRefreshRecommendData;
    /**
     * While true, setImgItem rebuilds an image strip even when its tag already matches the picture
     * string. setImgItem resets it to false once it builds the strip for the last lhdj position.
     */
    private boolean needReloadImgItem;

    /**
     * Permission codes passed unchanged to UserPrivilegeUtil.getPermissionRank by the two checks
     * below.
     */
    private String lhdjTargetPermission = "1315";
    private String tyztcTargetPermission = "1315";


    boolean stickyTop;


    /**
     * Returns true only when getPermissionRank reports exactly 0 for the lhdj code; any other rank
     * counts as no permission.
     */
    private boolean checkPermission1() {
        boolean hasPermission = UserPrivilegeUtil.getPermissionRank(lhdjTargetPermission) == 0;
        return hasPermission;
    }

    /**
     * Same rank-0 test as checkPermission1, applied to the code stored for the tyztc section.
     */
    private boolean checkPermission2() {
        boolean hasPermission = UserPrivilegeUtil.getPermissionRank(tyztcTargetPermission) == 0;
        return hasPermission;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.recommend_new_fragment;

    }

    @Override
    public void initView(View rootView) {
        // The cast means this fragment must be hosted by MainActivity. mActivity is needed before
        // the init calls below, because initjrzbView measures the screen through it.
        mActivity = (MainActivity) getActivity();

        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setRefreshListener(this);
        // Applies any canRefresh value set before the view existed; with the default false,
        // pull-to-refresh stays disabled.
        setCanRefresh(canRefresh);


        // initjrzbView and initYjbgView must run before initScdtView, because initScdtView adds
        // their layouts as headers; initFootView must run before any news callback, because those
        // callbacks attach mFootView and toggle noMoreLayout.
        initjrzbView();
        initFootView();
        initYjbgView();
        initScdtView(rootView);

        // Only the report and market-news requests start here (initScdtView starts the news one);
        // the live card is fetched in onResume.
        getYjbgData();

        // Load-more starts enabled only when the network is up at creation; later news responses
        // and onNetworkAvailable change it.
        boolean isNetWorkAvailable = NetworkUtils.isNetworkAvailable(mActivity);
        mRefreshLayout.setLoadMoreEnabled(isNetWorkAvailable);

    }


    /**
     * Fetches the live card and then re-posts itself through startTimer, so once started it
     * repeats about every 60 seconds until stopTimer cancels it.
     */
    Runnable mRunnable = () -> {

        getJrzbData();   //今日直播

        startTimer();

    };


    /**
     * With no logged-in user the live header collapses and no request is made, so mJrzbSuccess
     * keeps whatever value it already had.
     */
    private void getJrzbData() {

        if (!UserApi.isLoggedIn(AppContextHolder.getInstance())) {
            setHeaderViewVisible(false, mRecommendJrzbLayout);
            return;
        }


        LhApiClient.getLiveRecommend(response -> {
            // The response can arrive after the fragment is detached; returning here keeps the
            // callback from touching views or resources it no longer owns.
            if (!isAdded()) {
                return;
            }

            boolean isSuccess = response.isSuccess();
            if (isSuccess) {
                mLiveToday = response.getData();
                // A successful response with null data counts as failure: the else branch shows
                // the no-data empty state and collapses the header.
                mJrzbSuccess = mLiveToday != null;
                if (mJrzbSuccess) {
                    setHeaderViewVisible(true, mRecommendJrzbLayout);
                    mJrzbEmptyView.setVisibility(View.GONE);
                    mJrzbLayout.setVisibility(View.VISIBLE);
                    mActivity.setTextView(mRecommendLiveName, mLiveToday.name);

                    LiveViewHelper.setDateTimeText(mRecommendTime, mLiveToday.liveDate, mLiveToday.startTime);

                    PicassoLoader coverLoader = PicassoLoader.load(mActivity, mLiveToday.coverImage);
                    coverLoader.placeholder(R.drawable.up_common_default_placeholder_img);
                    coverLoader.error(R.drawable.up_common_default_placeholder_img);
                    coverLoader.into(mRecommendVideoIv);

                    PicassoLoader avatarLoader = PicassoLoader.load(mActivity, mLiveToday.avatar);
                    avatarLoader.placeholder(R.drawable.up_common_default_placeholder_img);
                    avatarLoader.error(R.drawable.up_common_default_placeholder_img);
                    avatarLoader.into(mRecommendLiveHeadIv);
                    // The lecturer name is inserted into the study_live_teacher format string,
                    // which must contain one string placeholder.
                    mActivity.setTextView(mRecommendTeacher, String.format(getResources().getString(R.string.study_live_teacher), mLiveToday.lecturerName));

                    mLiveVideoStatusIv.setImageDrawable(LiveStatusRes.getStatusRes(mActivity, mLiveToday.liveState, mLiveToday.subscribeState).leftDrawable);
                    LiveViewHelper.bindLiveButton(mLiveVideoTv, mLiveToday.liveState, mLiveToday.subscribeState);

                    // The reservation button acts as "subscribe" only before the live starts and
                    // while not yet subscribed. For example, liveState 0 with subscribeState 0
                    // gives true, while liveState 0 with subscribeState 1, or any non-zero
                    // liveState, gives false.
                    subscription = mLiveToday.liveState == 0 && mLiveToday.subscribeState != 1;

                } else {
                    // reqFailed can also show empty states in other sections whose flags are
                    // false, not only in the live card.
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    setHeaderViewVisible(false, mRecommendJrzbLayout);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
                setHeaderViewVisible(false, mRecommendJrzbLayout);
            }

        });
    }


    /**
     * Re-requests the live card each time the fragment resumes; the other sections are not
     * reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getJrzbData();   //今日直播
    }


    /**
     * Inflates the live card without a parent, so it gets explicit match-parent by wrap-content
     * params before the news adapter adds it as a header.
     */
    private void initjrzbView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View recommendJrzbView = getLayoutInflater().inflate(R.layout.home_recommend_fragment_jrzb, null);
        recommendJrzbView.setLayoutParams(layoutParams);
        mRecommendJrzbLayout = recommendJrzbView.findViewById(R.id.mRecommendJrzbLayout);
        mLiveVideoStatusIv = recommendJrzbView.findViewById(R.id.mLiveVideoStatusIv);
        mRecommendTime = recommendJrzbView.findViewById(R.id.mRecommendTime);
        mRecommendLiveName = recommendJrzbView.findViewById(R.id.mRecommendLiveName);

        mJrzbLayout = recommendJrzbView.findViewById(R.id.mJrzbLayout);
        mJrzbEmptyView = recommendJrzbView.findViewById(R.id.mJrzbEmptyView);
        mRecommendVideoIv = recommendJrzbView.findViewById(R.id.mRecommendVideoIv);
        mRecommendLiveHeadIv = recommendJrzbView.findViewById(R.id.mRecommendLiveHeadIv);
        mRecommendTeacher = recommendJrzbView.findViewById(R.id.mRecommendTeacher);
        mLiveVideoTv = recommendJrzbView.findViewById(R.id.mLiveVideoTv);
        mRecommendLiveMoreTv = recommendJrzbView.findViewById(R.id.mRecommendLiveMoreTv);
        recommendJrzbView.findViewById(R.id.mZbContentLayout).setOnClickListener(this);

        mLiveVideoTv.setOnClickListener(this);
        mRecommendLiveMoreTv.setOnClickListener(this);

        // The cover height is the computed width divided by this factor. For example, with a 1080
        // px screen, dp2px(30) = 90 and dp2px(4) = 12, the width is 1080 - 90 - 24 = 966 and the
        // height is (int)(966 / 2.2751677) = 424.
        float f = 2.2751677F;
        int width = DisplayUtils.getScreenWidth(mActivity) - DisplayUtils.dp2px(30) - DisplayUtils.dp2px(4) * 2;
        int height = (int) (width / f);
        Logger.error(TAG, String.format("f====>%s width====>%s height====>%s ", f, width, height));

        mRecommendVideoIv.getLayoutParams().width = width;
        mRecommendVideoIv.getLayoutParams().height = height;


    }

    /**
     * Builds the research-report header. Its adapter holds at most three rows, because getYjbgData
     * trims each response to its first three items.
     */
    private void initYjbgView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View yjbgView = getLayoutInflater().inflate(R.layout.home_recommend_fragment_yjbg, null);
        yjbgView.setLayoutParams(layoutParams);
        mYjbgEmptyView = yjbgView.findViewById(R.id.mYjbgEmptyView);
        mYjbgLayout = yjbgView.findViewById(R.id.mYjbgLayout);
        mYjbgRecyclerView = yjbgView.findViewById(R.id.mYjbgRecyclerView);
        yjbgView.findViewById(R.id.mYjbgMoreTv).setOnClickListener(this);

        mYjbgList = new ArrayList<>();
        mYjbgAdapter = new UPBaseRecyclerAdapter<SearchReportRsp.HotReportData>(R.layout.home_recommend_yjbg_item, mYjbgList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, SearchReportRsp.HotReportData itemData, int position, List<Object> payloads) {
                UPRoundTextView tagView = holder.getView(R.id.mTagView);
                tagView.setText(LiveViewHelper.getRatingName(itemData.ratingId));
                // The rating tag is hidden only when ratingId is null, while topLayout and topLine
                // below are hidden whenever the rating name is empty, so the two checks can
                // differ.
                tagView.setVisibility(itemData.ratingId == null ? View.GONE : View.VISIBLE);

                holder.setText(R.id.mTitleTv, itemData.title);
                holder.setText(R.id.mStockNameTv, itemData.orgName);
                holder.setTexts(R.id.mBlockTv, itemData.induName);
                holder.setText(R.id.mYbTypeTv, itemData.researchReportType);
                holder.setText(R.id.mAuthorTv, itemData.author);
                holder.setText(R.id.mDateTv, itemData.date);
                holder.setVisible(!TextUtils.isEmpty(LiveViewHelper.getRatingName(itemData.ratingId)), R.id.topLayout, R.id.topLine);
            }
        };
        // This adapter has no header views, so the click position indexes mYjbgList directly. It
        // reads the field, which getYjbgData replaces with each new list.
        mYjbgAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchReportRsp.HotReportData reportData = mYjbgList.get(position);
            LiveViewHelper.openReportDetail(reportData.reportId, 2, 0);
        });

        mYjbgRecyclerView.setAdapter(mYjbgAdapter);
    }

    /**
     * The RecyclerView comes from the fragment's root layout, while the title, space, more link
     * and empty view come from the separately inflated news header.
     */
    private void initScdtView(View rootView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View scdtView = getLayoutInflater().inflate(R.layout.home_recommend_fragment_scdt, null);
        scdtView.setLayoutParams(layoutParams);
        mScdtRecyclerView = rootView.findViewById(R.id.mScdtRecyclerView);
        mScdtLayout = scdtView.findViewById(R.id.mScdtLayout);
        mScdtSpaceView = scdtView.findViewById(R.id.mScdtSpaceView);
        scdtView.findViewById(R.id.mScdtMoreTv).setOnClickListener(this);
        mScdtEmptyView = scdtView.findViewById(R.id.mScdtEmptyView);

        //市场动态
        mScdtList = new ArrayList<>();
        mScdtAdapter = new HomeMarketNewsAdapter(mScdtList);
        mScdtAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketNew mScdt = mScdtList.get(position);
            // Items with contentType 2 open their attachment URL, and an empty attachment only
            // shows a toast. All other items, including those with a null contentType, open
            // detailLink.
            if (mScdt.contentType != null && mScdt.contentType == 2) {
                if (TextUtils.isEmpty(mScdt.fileUrl)) {
                    mActivity.showToast("附件内容为空");
                    return;
                }

                UrlOpener.open(mActivity, mScdt.fileUrl);
            } else {
                UrlOpener.open(mActivity, mScdt.detailLink);

            }
        });
        // Header order gives the list layout: live card first, then research reports, then the
        // market-news title, then the news rows.
        mScdtAdapter.addHeaderView(mRecommendJrzbLayout);
        mScdtAdapter.addHeaderView(mYjbgLayout);
        mScdtAdapter.addHeaderView(mScdtLayout);

        mScdtRecyclerView.setAdapter(mScdtAdapter);

        // The first page is requested with the refresh flag, which resets the publish-time cursor
        // to 0.
        getScdtData(true);
    }

    /**
     * Builds the report feed on its own RecyclerView from the root layout, reusing the live and
     * research headers above the report rows. It pages through getTyfxData.
     */
    private void initTyfxView(View rootView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View tyfxView = getLayoutInflater().inflate(R.layout.home_recommend_fragment_tyfx, null);
        tyfxView.setLayoutParams(layoutParams);
        mTyfxRecyclerView = rootView.findViewById(R.id.mTyfxRecyclerView);
        mRecommendTyfxLayout = tyfxView.findViewById(R.id.mRecommendTyfxLayout);

        mTyfxSpaceView = tyfxView.findViewById(R.id.mTyfxSpaceView);
        tyfxView.findViewById(R.id.up_recommendTyfxMoreTv).setOnClickListener(this);
        mTyfxEmptyView = tyfxView.findViewById(R.id.mTyfxEmptyView);

        mTyfxList = new ArrayList<>();
        mTyfxAdapter = new UPBaseRecyclerAdapter<HotReport.HotReportData>(R.layout.home_recommend_ytfx_item, mTyfxList) {

            @Override
            public void convert(UPBaseRecyclerHolder holder, HotReport.HotReportData data, int position, List<Object> payloads) {
                UPRoundTextView tagView = holder.getView(R.id.mTagView);
                tagView.setText(LiveViewHelper.getRatingName(data.ratingId));
                tagView.setVisibility(data.ratingId == null ? View.GONE : View.VISIBLE);

                holder.setText(R.id.mTitleTv, data.title);
                holder.setText(R.id.mStockNameTv, data.orgName);
                holder.setText(R.id.mBlockTv, data.induName);
                holder.setText(R.id.mContentTv, data.content);
                holder.setText(R.id.mDateTv, data.date);
                // The divider line shows only when both the industry name and the report type name
                // are non-empty.
                holder.setVisible(R.id.mRecommendLine, !TextUtils.isEmpty(data.induName) && !TextUtils.isEmpty(LiveViewHelper.getReportTypeName(data.reportType)));
                holder.setText(R.id.mTyTypeTv, LiveViewHelper.getReportTypeName(data.reportType));
            }
        };
        mTyfxAdapter.setOnItemClickListener((adapter, view, position) -> {
            // This adapter has three headers, so the raw position is shifted by the header count
            // before it indexes mTyfxList. For example, a tap on adapter position 3 reads list
            // item 0.
            position -= mTyfxAdapter.getHeaderCount();
            HotReport.HotReportData content = mTyfxList.get(position);

            // A reportType of 2 opens detail type 1 and any other value opens type 2, while the
            // tab index is reportType - 1, floored at 0. For example, reportType 3 gives type 2
            // and index 2, and reportType 0 gives type 2 and index 0.
            int reportType = content.reportType == 2 ? 1 : 2;
            int index = content.reportType > 0 ? content.reportType - 1 : 0;
            LiveViewHelper.openReportDetail(content.reportId, reportType, index);
        });

        mTyfxAdapter.addHeaderView(mRecommendJrzbLayout);
        mTyfxAdapter.addHeaderView(mYjbgLayout);
        mTyfxAdapter.addHeaderView(mRecommendTyfxLayout);

        mTyfxRecyclerView.setAdapter(mTyfxAdapter);

        getTyfxData(true);
    }

    /**
     * One foot view is shared by the news and report lists. Each response handler clears its
     * adapter's footer and re-adds this view only on the last page.
     */
    private void initFootView() {
        int h = getResources().getDimensionPixelOffset(R.dimen.up_common_foot_height);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        mFootView = getLayoutInflater().inflate(R.layout.up_common_list_foot_view, null);
        mFootView.setLayoutParams(params);
        moreTv = mFootView.findViewById(R.id.moreTv);
        noMoreLayout = mFootView.findViewById(R.id.noMoreLayout);

    }

    /**
     * Builds the strategy feed section with dividers between rows. Its adapter has no headers, so
     * click positions index mTyztcList directly.
     */
    private void initTyztcView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View tyztcView = getLayoutInflater().inflate(R.layout.home_recommend_fragment_tyztc, null);
        tyztcView.setLayoutParams(layoutParams);
        mTyztcEmptyView = tyztcView.findViewById(R.id.mTyztcEmptyView);
        mRecommendTyztcLayout = tyztcView.findViewById(R.id.mRecommendTyztcLayout);
        mTyztcRecyclerView = tyztcView.findViewById(R.id.mTyztcRecyclerView);
        mTyztcSpaceView = tyztcView.findViewById(R.id.mTyztcSpaceView);
        tyztcView.findViewById(R.id.up_recommendTyztcMoreTv).setOnClickListener(this);

        //同业投资策略
        mTyztcList = new ArrayList<>();
        mTyztcAdapter = new UPBaseRecyclerAdapter<Feeds>(R.layout.home_recommend_ytztc_item, mTyztcList) {

            @Override
            public void convert(UPBaseRecyclerHolder holder, Feeds data, int position, List<Object> payloads) {

                UPRoundTextView tagView = holder.getView(R.id.mTagView);
                mActivity.setTextView(tagView, LiveViewHelper.getSubCategoryName(data.twoType));
                // The tag color is set before the title is built, and the tag's current text is
                // what addFullWidthIndent puts in front of the title.
                setTyztcTagBg(tagView, data);
                //标题内容前面插入
                holder.setText(R.id.upRecommendTitleTv, CommonUtil.addFullWidthIndent(tagView.getText().toString(), data.title));
                holder.setText(R.id.upRecommendContentTv, LiveViewHelper.getFeedsSummary(data));
                holder.setText(R.id.mDateTv, DateUtil.formatNewsTime(mContext, data.publishTimeStamp));

                holder.setSelected(R.id.mCollectTv, data.isCollect);
                holder.setSelected(R.id.mZanTv, data.isLike);
                // The toggle asks for the opposite of the item's current state, and data and view
                // change only when the callback reports the action was performed. Because the
                // bound Feeds object is updated, a later rebind shows the new state.
                holder.getView(R.id.mCollectTv).setOnClickListener(v -> {
                    boolean isCollect = !data.isCollect;
                    HomeDataManager.getInstance().setCollect(data.type, LiveViewHelper.mapTypeCode(data.type),
                            data.twoType, data.id, data.publishTime, isCollect, performed -> {
                                if (performed) {
                                    mActivity.showToast(isCollect ? R.string.home_collection_a : R.string.home_collection_b);
                                    data.isCollect = isCollect;
                                    holder.setSelected(R.id.mCollectTv, data.isCollect);
                                }
                            });
                });

                holder.getView(R.id.mZanTv).setOnClickListener(v -> {
                    boolean isLike = !data.isLike;
                    HomeDataManager.getInstance().setLike(data.type, LiveViewHelper.mapTypeCode(data.type),
                            data.twoType, data.id, isLike, data.publishTime, performed -> {
                                if (performed) {
                                    data.isLike = isLike;
                                    holder.setSelected(R.id.mZanTv, data.isLike);
                                    mActivity.showToast(isLike ? R.string.home_zan_a : R.string.home_zan_b);
                                }
                            });
                });

            }
        };
        mTyztcAdapter.setOnItemClickListener((adapter, view, position) -> {

            Feeds bean = mTyztcList.get(position);
            // Items with contentType 2 open their file URL, and an empty file URL only shows a
            // toast. Other items open an article page formatted with the item id.
            if (bean.contentType != null && bean.contentType == 2) {
                if (TextUtils.isEmpty(bean.fileUrl)) {
                    mActivity.showToast("附件内容为空");
                    return;
                }
                UrlOpener.open(mActivity, bean.fileUrl);
            } else {
                String url = "https://app.example/h5/lh_article/index.html#/GraphicDetail?id=%s";
                url = String.format(url, bean.id);
                UrlOpener.open(mActivity, url);
            }
            needRefreshRecommendData = true;
        });

        mTyztcRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity));
        mTyztcRecyclerView.setAdapter(mTyztcAdapter);
    }

    /**
     * Builds the feed section whose rows switch between a video-style layout and a rich-text
     * layout with an image strip. Both the row click and the text click go through clickLhdj.
     */
    private void initLhdjView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View lhdjView = getLayoutInflater().inflate(R.layout.home_recommend_fragment_lhdj, null);
        lhdjView.setLayoutParams(layoutParams);
        mLhdjEmptyView = lhdjView.findViewById(R.id.mLhdjEmptyView);
        mRecommendLhdjLayout = lhdjView.findViewById(R.id.mRecommendLhdjLayout);
        mLhdjRecyclerView = lhdjView.findViewById(R.id.mLhdjRecyclerView);
        lhdjView.findViewById(R.id.upRecommendLhdjMoreTv).setOnClickListener(this);

        mLhdjList = new ArrayList<>();
        mLhdjAdapter = new UPBaseRecyclerAdapter<Feeds>(R.layout.home_recommend_lhdj_item, mLhdjList) {

            @Override
            public void convert(UPBaseRecyclerHolder holder, Feeds data, int position, List<Object> payloads) {
                View layout1 = holder.getView(R.id.layout1);
                View layout2 = holder.getView(R.id.layout2);
                // Types 3 and 4 use layout2, with a cover image and play icon; every other type
                // uses layout1, with HTML text and an image strip.
                if (data.type == 3 || data.type == 4) {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);


                    UPRoundTextView tagView = holder.getView(R.id.mTagView2);
                    mActivity.setTextView(tagView, LiveViewHelper.getSubCategoryName(data.twoType));
                    setLhdjTagBg(tagView, data);
                    String text = tagView.getText().toString();

                    holder.setText(R.id.home_dynamic_title, CommonUtil.addFullWidthIndent(text, data.title));
                    holder.setImageByUrl(R.id.mVideoBgIv, data.coverUrl, R.drawable.up_common_default_placeholder_img);
                    // The cover and play icon are both hidden when coverUrl is empty, even though
                    // setImageByUrl was called just before.
                    holder.setVisible(!TextUtils.isEmpty(data.coverUrl), R.id.mVideoBgIv, R.id.mPlayIcon);
                } else {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);

                    UPRoundTextView tagView = holder.getView(R.id.mTagView);
                    mActivity.setTextView(tagView, LiveViewHelper.getSubCategoryName(data.twoType));
                    setLhdjTagBg(tagView, data);

                    HtmlTextView contentTv = holder.getView(R.id.up_recommend_lhdj_content_tv);

                    //标题内容前面插入全角缩进
                    String tag = tagView.getText().toString();
                    // A null body becomes an empty string before the tag indent is added, so the
                    // text view always gets a string.
                    String text = data.text == null ? "" : data.text;
                    text = CommonUtil.addIdeographicIndent(tag, text);
                    if (payloads == null) {//payloads不为null表示局部刷新
                        contentTv.setHtml(CommonUtil.normalizeHtmlContent(text), new HtmlImageGetter(contentTv));
                    }
                    Logger.debug(TAG, String.format("当前是否是局部刷新=====>%s", payloads != null));

                    // The HTML text view takes its own click listener, so taps on it reach
                    // clickLhdj the same way a row click does.
                    contentTv.setOnClickListener(v -> {
                        clickLhdj(position);
                    });

                    // When there is no cover URL, the comma-separated pictureList string is used
                    // for the image strip instead.
                    String coverUrl = data.coverUrl;
                    if (TextUtils.isEmpty(coverUrl)) {
                        coverUrl = data.pictureList;
                    }
                    setImgItem(coverUrl, holder.getView(R.id.mImgLayout), position);

                }


                holder.setText(R.id.mDateTv, DateUtil.formatNewsTime(mContext, data.publishTimeStamp));


                // The risk-tip toggle shows only when riskRemind is non-empty; the expanded text
                // view is filled whether or not it is visible.
                holder.setVisible(R.id.mTipsTv, !TextUtils.isEmpty(data.riskRemind));
                holder.setText(R.id.mTipsMoreTv, data.riskRemind);
                TextView tipsTv = holder.getView(R.id.mTipsMoreTv);
                TextView mTipsTv = holder.getView(R.id.mTipsTv);
                holder.getView(R.id.mTipsTv).setOnClickListener(v -> {
                    // Each tap flips the expanded text's visibility. The right-hand arrow becomes
                    // tip_c when the text was visible and is being collapsed, and tip_b when it is
                    // being expanded.
                    boolean showMore = tipsTv.getVisibility() == View.VISIBLE;
                    holder.setVisible(R.id.mTipsMoreTv, !showMore);
                    Drawable arrowDrawable = ContextCompat.getDrawable(mContext, R.drawable.up_recommend_tip_a);
                    Drawable drawable = ContextCompat.getDrawable(mContext, showMore ? R.drawable.up_recommend_tip_c : R.drawable.up_recommend_tip_b);
                    mTipsTv.setCompoundDrawablePadding(DisplayUtils.dp2px(5));
                    mTipsTv.setCompoundDrawablesWithIntrinsicBounds(arrowDrawable, null, drawable, null);
                });

                holder.setSelected(R.id.mCollectTv, data.isCollect);
                holder.setSelected(R.id.mZanTv, data.isLike);
                // Same performed-only toggle as in the strategy list: the item's flag and the
                // button's selected state change together after success.
                holder.getView(R.id.mCollectTv).setOnClickListener(v -> {
                    boolean isCollect = !data.isCollect;
                    HomeDataManager.getInstance().setCollect(data.type, LiveViewHelper.mapTypeCode(data.type),
                            data.twoType, data.id, data.publishTime, isCollect, performed -> {
                                if (performed) {
                                    mActivity.showToast(isCollect ? R.string.home_collection_a : R.string.home_collection_b);
                                    data.isCollect = isCollect;
                                    holder.setSelected(R.id.mCollectTv, data.isCollect);
                                }
                            });
                });

                holder.getView(R.id.mZanTv).setOnClickListener(v -> {
                    boolean isLike = !data.isLike;
                    HomeDataManager.getInstance().setLike(data.type, LiveViewHelper.mapTypeCode(data.type),
                            data.twoType, data.id, isLike, data.publishTime, performed -> {
                                if (performed) {
                                    data.isLike = isLike;
                                    holder.setSelected(R.id.mZanTv, data.isLike);
                                    mActivity.showToast(isLike ? R.string.home_zan_a : R.string.home_zan_b);
                                }
                            });
                });
            }
        };

        mLhdjAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickLhdj(position);
        });


        mLhdjRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity));
        mLhdjRecyclerView.setAdapter(mLhdjAdapter);
    }



    /**
     * A refresh resets the cursor to publish time 0 and pageNum to 1; a load-more keeps the cursor
     * left by the previous page, so pages must be requested in order.
     */
    private void getScdtData(boolean isRefresh) {
        if (isRefresh) {
            publisheTime = 0;
            pageNum = 1;
        }
        LhApiClient.getMarketNews(publisheTime, 10, response -> {
            if (!isAdded()) {
                return;
            }
            // Stops any running refresh or load-more indicator before the result is checked, so it
            // also stops on failure.
            mRefreshLayout.stop();
            boolean isSuccess = response.isSuccess();
            if (isSuccess) {
                // Success needs a non-null, non-empty list. An empty page therefore goes to
                // reqFailed, but reqFailed shows the news empty view only if no news is loaded
                // yet.
                mScdtSuccess = response.getData() != null && CommonUtil.isNotEmptyCollection(response.getData());
                if (mScdtSuccess) {
                    pageNum += 1;
                    if (isRefresh) {
                        mScdtList.clear();
                    }
                    // New items are appended to the same list object the adapter holds and then
                    // handed back to it, so earlier pages stay on screen during load-more.
                    mScdtList.addAll(response.getData());
                    mScdtAdapter.setNewData(mScdtList);
                    mScdtEmptyView.setVisibility(View.GONE);

                    // The cursor for the next page is the last loaded item's publishTime, parsed
                    // in "yyyy-MM-dd HH:mm:ss" format.
                    MarketNew scdtLast = mScdtList.get(mScdtList.size() - 1);
                    publisheTime = DateUtil.parseTimeMillis(scdtLast.publishTime, "yyyy-MM-dd HH:mm:ss");
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }


                // A page shorter than the requested 10 marks the end. For example, a page of 7
                // items adds the footer, shows noMoreLayout and disables load-more, while an empty
                // list never counts as last.
                boolean isLastPage = CommonUtil.isNotEmptyCollection(mScdtList) && (response.getData() == null || response.getData().size() < 10);
                mScdtAdapter.clearFootView();
                if (isLastPage) {
                    mScdtAdapter.addFootView(mFootView);
                }

                Logger.error("TAG", mScdtList.size() + " isLastPage===>" + isLastPage);
                noMoreLayout.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
                mRefreshLayout.setLoadMoreEnabled(!isLastPage);

            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }

    /**
     * Always asks for page 1 with size 10 and keeps only the first three results, so this section
     * never pages.
     */
    private void getYjbgData() {
        SearchReportReq req = new SearchReportReq(1, 10);
        LhApiClient.getReport2SearchList(req, response -> {
            if (!isAdded()) {
                return;
            }

            mRefreshLayout.stop();
            boolean isSuccess = response.isSuccess();
            if (isSuccess) {
                mYjbgSuccess = response.getData() != null && CommonUtil.isNotEmptyCollection(response.getData().list);
                if (mYjbgSuccess) {
                    // safeSubList limits the result to at most three items; the field is replaced,
                    // not appended to, on each success.
                    mYjbgList = CommonUtil.safeSubList(response.getData().list, 0, 3);
                    mYjbgAdapter.setNewData(mYjbgList);
                    mYjbgEmptyView.setVisibility(View.GONE);


                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // Runs after success and failure alike, so on failure the header stays visible if an
            // earlier response had filled mYjbgList.
            setHeaderViewVisible(CommonUtil.isNotEmptyCollection(mYjbgList), mYjbgLayout);
        });
    }

    /**
     * Uses the same pageNum field that getScdtData advances and resets.
     */
    private void getTyfxData(boolean isRefresh) {

        if (isRefresh) {
            pageNum = 1;
        }

        // Recreates the list if it is null; the adapter built in initTyfxView keeps its own
        // reference until setNewData passes this list.
        if (mTyfxList == null) {
            mTyfxList = new ArrayList<>();
        }
        LhApiClient.getReportList(pageNum, response -> {
            if (!isAdded()) {
                return;
            }

            mRefreshLayout.stop();
            boolean isSuccess = response.isSuccess();
            if (isSuccess) {
                mTyfxSuccess = response.getData() != null && CommonUtil.isNotEmptyCollection(response.getData().list);
                if (mTyfxSuccess) {
                    pageNum += 1;
                    if (isRefresh) {
                        mTyfxList.clear();
                    }
                    mTyfxList.addAll(response.getData().list);
                    mTyfxAdapter.setNewData(mTyfxList);
                    mTyfxEmptyView.setVisibility(View.GONE);
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }

                // The end is reached when the loaded count is at least the server's total. For
                // example, with total 12, a first page of 10 leaves load-more on and a second page
                // of 2 reaches 12 and turns it off.
                boolean isLastPage = response.getData() != null && mTyfxList.size() >= response.getData().total;
                mTyfxAdapter.clearFootView();
                if (isLastPage) {
                    mTyfxAdapter.addFootView(mFootView);
                }

                Logger.error("TAG", mTyfxList.size() + " isLastPage===>" + isLastPage);
                noMoreLayout.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
                mRefreshLayout.setLoadMoreEnabled(!isLastPage);

            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }

    /**
     * Picks a two-color pair for an lhdj tag from twoType: 18 and 34 give yellow, 35 gives purple,
     * and 33 and every other value give the red pair.
     */
    private void setLhdjTagBg(UPRoundTextView textView, Feeds item) {
        if (item == null) {
            return;
        }

        // A null twoType is written back into the item as 0, so the later comparisons cannot unbox
        // null and the item keeps 0 afterwards.
        if (item.twoType == null) {
            item.twoType = 0L;
        }
        int[] colors = {ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_red), ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_reds)};
        if (item.twoType == 33) {
            colors = new int[]{ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_red), ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_reds)};
        } else if (item.twoType == 18 || item.twoType == 34) {
            colors = new int[]{ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_yellow), ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_yellow)};
        } else if (item.twoType == 35) {
            colors = new int[]{ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_purple), ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_purples)};
        }


        textView.setColors(colors);
    }

    /**
     * Picks one background color from twoType: 23, 25, 26 and 27 each map to their own color,
     * while 24 and any other value use tag1.
     */
    private void setTyztcTagBg(UPRoundTextView textView, Feeds item) {
        if (item == null) {
            return;
        }
        if (item.twoType == null) {
            item.twoType = 0L;
        }

        int color = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag1);
        if (item.twoType == 23) {
            color = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag3);
        } else if (item.twoType == 24) {
            color = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag1);
        } else if (item.twoType == 25) {
            color = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag4);
        } else if (item.twoType == 26) {
            color = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag2);
        } else if (item.twoType == 27) {
            color = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag5);
        }
        textView.setBackgroundColor(color);
    }


    /**
     * Shared failure handler: every section whose success flag is false gets the given empty type
     * with a retry for that section, whichever request failed.
     */
    private void reqFailed(UPEmptyView.UPEmptyType emptyType) {
        if (!mJrzbSuccess) {
            mJrzbEmptyView.show(emptyType, null, v -> {
                getJrzbData();
            });
            mJrzbLayout.setVisibility(View.GONE);
        }
        // The news empty view appears only when no news has loaded, so a failed load-more leaves
        // the list already on screen.
        if (!mScdtSuccess && CommonUtil.isEmptyCollection(mScdtList)) {
            mScdtEmptyView.show(emptyType, null, v -> {
                getScdtData(true);
            });
        }
        if (!mYjbgSuccess) {
            mYjbgEmptyView.show(emptyType, null, v -> {
                getYjbgData();
            });
        }
    }


    /**
     * Header views inside the list are collapsed to zero size as well as set to GONE, so they take
     * no space. This relies on the view already having layout params, because they are read and
     * changed in place.
     */
    private void setHeaderViewVisible(boolean visible, View view) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (visible) {
            view.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }

        view.setLayoutParams(layoutParams);
    }


    /**
     * Builds the image strip for one lhdj item. It shows at most 9 images and skips the rebuild
     * when the layout was already filled with the same pictures.
     */
    private void setImgItem(String pictureList, LinearLayout imgLayout, int position) {
        if (TextUtils.isEmpty(pictureList)) {
            imgLayout.setVisibility(View.GONE);
            return;
        }
        // Images are split on commas and capped at nine with safeSubList, so a string of twelve
        // URLs shows only the first nine.
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(pictureList)) {
            String[] arr = pictureList.split(",");
            if (arr != null) {
                images = CommonUtil.safeSubList(Arrays.asList(arr), 0, 9);
            }
        }

        imgLayout.setVisibility(CommonUtil.isNotEmptyCollection(images) ? View.VISIBLE : View.GONE);
        // A layout already built for these pictures is rebuilt only while needReloadImgItem is set.
        if (CommonUtil.isNotEmptyCollection(images) && (!pictureList.equals(imgLayout.getTag()) || needReloadImgItem)) {
            imgLayout.removeAllViews();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(200), DisplayUtils.dp2px(110));
            // Size rules: one image is a fixed 200 by 110 dp box, two share the row by weight at
            // 100 dp high, three share it at 70 dp high, and more than three use a grid.
            boolean isHorizontal = images.size() > 1;
            if (images.size() == 2) {
                layoutParams = new LinearLayout.LayoutParams(0, DisplayUtils.dp2px(100));
            } else if (images.size() > 2) {
                layoutParams = new LinearLayout.LayoutParams(0, DisplayUtils.dp2px(70));
            }
            // For four to nine images, an inflated RecyclerView hosts the images, each item 70 dp
            // high and a third of the screen width minus 10 dp.
            if (images.size() > 3) { //3个以上布局
                RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(mActivity).inflate(R.layout.home_recommend_lhdj_img2_layout, null, false);
                recyclerView.setAdapter(new UPBaseRecyclerAdapter<String>(R.layout.home_recommend_lhdj_img_item, images) {
                    @Override
                    public void convert(UPBaseRecyclerHolder holder, String url, int ii, List<Object> payloads) {
                        holder.setImageByUrl(R.id.mImg, url, R.drawable.up_common_default_placeholder_img);

                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.height = DisplayUtils.dp2px(70);
                        layoutParams.width = DisplayUtils.getScreenWidth(mActivity) / 3 - DisplayUtils.dp2px(10);

                        // Items at indexes 1, 4 and 7, the second of each run of three, get 5 dp
                        // side padding; every item gets 5 dp bottom padding.
                        int padding = (ii == 1 || ii == 4 || ii == 7) ? DisplayUtils.dp2px(5) : 0;
                        holder.itemView.setPadding(padding, 0, padding, DisplayUtils.dp2px(5));
                        holder.itemView.setLayoutParams(layoutParams);
                    }
                });
                imgLayout.addView(recyclerView);
            } else {
                for (int i = 0; i < images.size(); i++)//把图片容器设置为横着的
                {

                    View view = LayoutInflater.from(mActivity).inflate(R.layout.home_recommend_lhdj_img_item, null, false);
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(layoutParams);
                    // Only with two or three images are items weighted equally, and every item but
                    // the last gets a 10 dp end margin as a gap.
                    if (isHorizontal) {
                        itemParams.weight = 1;
                        if (i != images.size() - 1) {
                            itemParams.setMarginEnd(DisplayUtils.dp2px(10));
                        }
                    }
                    view.setLayoutParams(itemParams);
                    ImageView imageView = view.findViewById(R.id.mImg);
                    PicassoLoader imageLoader = PicassoLoader.load(mActivity, images.get(i));
                    imageLoader.placeholder(R.drawable.up_common_default_placeholder_img);
                    imageLoader.error(R.drawable.up_common_default_placeholder_img);
                    imageLoader.into(imageView);

                    imgLayout.addView(view);
                }
            }
            // The tag records the pictures this layout was built for, which the check above reads.
            imgLayout.setTag(pictureList);
            // Clears the reload flag only once the last lhdj position has been rebuilt, so every
            // row built before it in that pass also rebuilds.
            if (mLhdjList != null && position == mLhdjList.size() - 1) {
                needReloadImgItem = false;
            }
        }
    }

    /**
     * Types 3 and 4 open the item's file URL directly. Other types open a feed page whose query is
     * built from twoType by LiveViewHelper.buildTypeQuery.
     */
    private void clickLhdj(int position) {
        Feeds bean = mLhdjList.get(position);

        if (bean.type == 3 || bean.type == 4) {
            UrlOpener.open(mActivity, bean.fileUrl);
        } else {

            String url = "https://app.example/h5/lh_article/index.html#/GoldCount%s";
            url = String.format(url, LiveViewHelper.buildTypeQuery(bean.twoType));
            UrlOpener.open(mActivity, url);
            needRefreshRecommendData = true;

        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLiveVideoTv:
                if (mLiveToday != null) {
                    // The reservation time is the live date and start time joined by one space.
                    String time = mLiveToday.liveDate + " " + mLiveToday.startTime;
                    LiveViewHelper.reserveLive(mActivity, subscription, time, mLiveToday, performed -> {
                        if (performed) {
                            // After a performed reservation, subscribeState flips 0 to 1 or 1 to 0
                            // and keeps any other value. The flag and button are then recomputed
                            // with the same rule as in getJrzbData.
                            mLiveToday.subscribeState = mLiveToday.subscribeState == 0 ? 1 : (mLiveToday.subscribeState == 1 ? 0 : mLiveToday.subscribeState);
                            subscription = mLiveToday.liveState == 0 && mLiveToday.subscribeState != 1;
                            LiveViewHelper.bindLiveButton(mLiveVideoTv, mLiveToday.liveState, mLiveToday.subscribeState);
                        }
                    });
                }
                break;
            // Opens the live list screen as a new activity; the other "more" links open pages
            // through UrlOpener instead.
            case R.id.mRecommendLiveMoreTv:
                Intent intent = new Intent(mActivity, LiveTodayListActivity.class);
                startActivity(intent);
                break;
            case R.id.upRecommendLhdjMoreTv:
                UrlOpener.open(mActivity, "https://app.example/h5/lh_article/index.html#/GoldCount");
                needRefreshRecommendData = true;
                break;
            case R.id.mYjbgMoreTv:
                UrlOpener.open(mActivity, "https://app.example/h5/small_amount/org_config/#/analysis?activeTab=0");
                break;
            case R.id.up_recommendTyfxMoreTv:
                UrlOpener.open(mActivity, "https://app.example/h5/small_amount/org_config/#/analysis?activeTab=0");
                break;
            case R.id.up_recommendTyztcMoreTv:
                UrlOpener.open(mActivity, "https://app.example/h5/lh_article/index.html#/Investment");
                needRefreshRecommendData = true;
                break;
            case R.id.mZbContentLayout:
                if (mLiveToday != null) {
                    LiveViewHelper.openLiveDetail(mActivity, mLiveToday);
                }
                break;
            default:

                break;
        }
    }


    /**
     * Load-more pages only the market news; the other sections never page from here.
     */
    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        getScdtData(false);
    }

    /**
     * Pull-to-refresh reloads all three sections through the full-refresh mode.
     */
    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        startRefreshData(2);
    }

    /**
     * Posts mRunnable with a 60,000 ms delay; each run posts it again, which keeps the cycle
     * going.
     */
    @Override
    public void startTimer() {
        DelayTaskUtil.postDelayed(mRunnable, 1 * 60 * 1000);
    }

    /**
     * Cancels the pending run of mRunnable, which ends the one-minute cycle until startTimer is
     * called again.
     */
    @Override
    public void stopTimer() {
        DelayTaskUtil.cancel(mRunnable);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Calls less than 1000 ms apart under this fragment's TAG are dropped, so repeated
        // connectivity events trigger one retry.
        if (ClickFilter.isFastClick(TAG, 1000)) {
            return;
        }
        if (isAdded()) {
            // Retries only the sections whose last request failed; market news is retried only
            // while its list is still empty.
            if (!mYjbgSuccess) {
                getYjbgData();
            }
            if (!mJrzbSuccess) {
                getJrzbData();
            }
            if (!mScdtSuccess && CommonUtil.isEmptyCollection(mScdtList)) {
                getScdtData(true);
            }

            // Turns load-more back on whenever the network returns, even if the news list had
            // reached its last page.
            mRefreshLayout.setLoadMoreEnabled(true);
        }
    }

    /**
     * Mode 1 re-requests only the three sections whose flags are false; mode 2 re-requests all
     * three. Any other value requests nothing but still schedules the refresh to finish.
     */
    @Override
    public void startRefreshData(int refreshStatus) {

        if (refreshStatus == 1) {           //只重新请求未成功的数据
            if (!mJrzbSuccess) {
                getJrzbData();   //今日直播
            }
            if (!mYjbgSuccess) {
                getYjbgData();   //研究报告
            }

            if (!mScdtSuccess) {
                getScdtData(true);  //市场动态
            }

        } else if (refreshStatus == 2) { //全部刷新

            getJrzbData();   //今日直播
            getYjbgData();   //研究报告
            getScdtData(true);  //市场动态
        }
        // The refresh indicator finishes after 1500 ms, whether or not the requests have returned;
        // the response callbacks also stop the layout.
        mRefreshLayout.finishRefresh(1500);
    }

    /**
     * Can be called before initView: the value is stored and applied when initView calls this
     * again with the stored field.
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;

        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshEnabled(canRefresh);
        }
        // Enabling refresh also starts an automatic refresh after 100 ms, which runs onRefresh and
        // reloads every section.
        if (canRefresh && mRefreshLayout != null) {
            mRefreshLayout.autoRefresh(100);
        }
    }


    /**
     * Only stores the flag in the package-visible stickyTop field; nothing in this class reads it.
     */
    public void setStickyTop(boolean stickyTop) {
        this.stickyTop = stickyTop;
    }
}
