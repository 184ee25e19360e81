/*
 * Lists promotional banners in a refreshable RecyclerView. Each item shows an image, and tapping
 * it opens the item's link. initView wires the refresh layout, builds the "no more" footer and
 * then the adapter, and the first getTopData call fetches the list. A pull-to-refresh or a tap on
 * the empty view's retry fetches it again. An empty result shows the empty view only when nothing
 * is loaded yet, so a failed refresh keeps the old banners on screen.
 */
package com.velrodor.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.user.DimenRes;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesActivity extends UPBaseActivity implements UPRefreshLayout.RefreshListener {
    private UPRefreshLayout mRefreshLayout;
    protected UPEmptyView mEmptyView;
    private UPBaseRecyclerAdapter<NewAdvertiseModel> mTopAdapter;
    /**
     * Holds the list the adapter is showing. It is replaced on each successful load, and item
     * clicks index into it by position.
     */
    private List<NewAdvertiseModel> mTopList;
    /**
     * A single footer view that is re-attached after each load.
     */
    private View mFootView;
    private RecyclerView mRecyclerView;

    /**
     * Requests banners for the "lh_grzx_hdzx" slot. Responses that arrive after the activity has
     * stopped are dropped.
     */
    private void getTopData() {
        LhApiClient.getBanners("lh_grzx_hdzx", rsp -> {
            if (mIsStopped) {
                return;
            }
            if (CommonUtil.isNotEmptyCollection(rsp.getData())) {
                mTopList = rsp.getData();
                mTopAdapter.setNewData(mTopList);
                // The footer is cleared before being added, so repeated refreshes never stack more
                // than one footer.
                mTopAdapter.clearFootView();
                mTopAdapter.addFootView(mFootView);
                mEmptyView.setVisibility(View.GONE);
            } else {
                // An empty result is treated as a data-empty failure, which reqFailed ignores when
                // banners are already shown.
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
            }
        });
    }

    /**
     * The footer has full width and a fixed height from resources. It is built before initTopView
     * because the load callback attaches it.
     */
    private void initFootView(){
        int footHeight = getResources().getDimensionPixelOffset(DimenRes.up_common_foot_height);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footHeight);
        mFootView = getLayoutInflater().inflate(LayoutRes2.up_common_no_more_foot_view, null);
        mFootView.setLayoutParams(params);
        ((TextView)mFootView.findViewById(ViewIds.moreTv)).setText(getString(StringRes2.up_user_activities_no_more));
    }

    private void initTopView() {
        mRecyclerView = findViewById(ViewIds.mRecyclerView);
        mTopList = new ArrayList<>();
        mTopAdapter = new UPBaseRecyclerAdapter<NewAdvertiseModel>(LayoutRes2.up_mine_img_item, mTopList) {

            @Override
            public void convert(com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder holder, NewAdvertiseModel data, int position, List<Object> payloads) {
                ImageView view = (ImageView) holder.getView(ViewIds.mImg);
                PicassoLoader loader = PicassoLoader.load(mContext, data.materialImg);
                loader.placeholder(DrawableResources.up_common_default_placeholder_img);
                loader.error(DrawableResources.up_common_default_placeholder_img);
                loader.into(view);
            }
        };
        // The link is opened even when it is empty, but the click is reported only when a link
        // exists.
        mTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewAdvertiseModel model = mTopList.get(position);
            UrlOpener.open(ActivitiesActivity.this, model.linkUrl);
            if (!TextUtils.isEmpty(model.linkUrl)) {
                StatisticsReporter.reportSimple("gg_hdzx", 1, 45);
            }
        });
        mRecyclerView.setAdapter(mTopAdapter);
        getTopData();
    }

    private void initView() {
        findViewById(ViewIds.mBackIv).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(ViewIds.mRefreshLayout);
        mEmptyView = findViewById(ViewIds.mEmptyView);
        mRefreshLayout.setRefreshListener(this);
        // autoRefresh starts the refresh indicator, and onRefresh also calls getTopData, so the
        // first load can be requested twice.
        mRefreshLayout.autoRefresh();
        initFootView();
        initTopView();
    }

    /**
     * The empty view with a retry action is shown only while no banners are loaded. The retry
     * calls getTopData again.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (CommonUtil.isEmptyCollection(mTopList)) {
            mEmptyView.show(type, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTopData();
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.up_mine_activities_activty);
        initView();
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // 我的-活动中心的停留时长
        StatisticsReporter.reportTimed("lh_grzx_hdzx", mStartTime, mEndTime,
                0, 43, null, null);
    }

    /**
     * The indicator is stopped at once and does not wait for the request to finish.
     */
    @Override
    public void onRefresh(UPRefreshLayout layout) {
        mRefreshLayout.finishRefresh();
        getTopData();
    }

    /**
     * The list is loaded in one request, so there is nothing to load more of.
     */
    @Override
    public void onLoadMore(UPRefreshLayout layout) {}
}
