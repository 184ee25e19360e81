/*
 * Shows a paged feed of circle trends for one tab: all trends, articles (types 1 and 2) or lives
 * (types 3 and 4), taken from either the followed list (listType 1) or the general list (listType
 * 2). onRefresh replaces mDataList with the first page, and onLoadMore appends older pages using
 * the last item's publish time. The adapter is handed the same mDataList instance each time. For
 * the follow list, items are kept only when their circle's followStatus is 1. startRefreshData
 * decides when to refetch, comparing the provider's charge type with the one last used.
 */
package com.velrodor.topcircle;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPGifImageView;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.home.adapter.HomeRecommendAdapter;
import com.velrodor.lh.sdk.tg.bean.CircleTrendData;
import com.velrodor.lh.sdk.tg.bean.RecommendBaseData;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶级圈页 综合动态页
 */
public class TopCircleTrendFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {
    /**
     * 全部动态
     */
    public static final int TAB_TYPE_ALL_TRENDS = 0;
    /**
     * 全部文章
     */
    public static final int TAB_TYPE_ARTICLE = 1;
    /**
     * 精彩直播
     */
    public static final int TAB_TYPE_LIVING = 2;
    protected UPRefreshLayout layout;
    protected HomeRecommendAdapter mAdapter;
    /**
     * Filled only through addTrends with CircleTrendData, which the cast in getLastTimestamp
     * relies on.
     */
    protected final List<RecommendBaseData> mDataList = new ArrayList<RecommendBaseData>();
    protected ChargeTypeProvider mCallback;
    protected int type;
    protected boolean isMyFollowList;
    protected UPGifImageView mLoadView;
    protected View emptyView;
    /**
     * Charge type used by the last refresh; startRefreshData compares it with the provider's value
     * to detect a change.
     */
    private int mChargeType = 0;
    /**
     * When set, the next startRefreshData refetches once and then clears it.
     */
    public boolean needRefreshData;

    /**
     * Supplies the charge-type filter for requests and also serves as the adapter's
     * RecommendCallback.
     */
    public interface ChargeTypeProvider extends HomeRecommendAdapter.RecommendCallback {
        int getChargeType();
    }

    /**
     * General list with no provider, so the charge type stays 0.
     */
    public static TopCircleTrendFragment instance(int type) {
        return instance(type, false, null);
    }

    /**
     * Cursor for onLoadMore: 0 when empty, otherwise the parsed publishTime of the last item,
     * which is the oldest one shown.
     */
    protected long getLastTimestamp() {
        if (mDataList.isEmpty()) {
            return 0;
        }
        CircleTrendData post = (CircleTrendData) mDataList.get(mDataList.size() - 1);
        return DateUtil.parseTimestamp(post.publishTime);
    }

    @Override
    public void initView(View parentView) {
        layout = (UPRefreshLayout) parentView.findViewById(R.id.home_my_recommend_refresh_layout);
        // Pull-to-refresh is off, so refreshes come from startRefreshData, which calls
        // onRefresh(null).
        layout.setRefreshEnabled(false);
        layout.setLoadMoreEnabled(true);
        layout.setRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) parentView.findViewById(R.id.home_my_recommend_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new HomeRecommendAdapter(getContext(), mCallback);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(mDataList);

        mLoadView = (UPGifImageView) parentView.findViewById(R.id.up_load_view);
        mLoadView.setGifResource(R.drawable.up_common_loading_circle);
        // The loading animation stays visible until the first showEmptyView call hides it.
        mLoadView.play();

        emptyView = parentView.findViewById(R.id.home_my_recommend_empty_layout);
        UPEmptyView positiveView = (UPEmptyView) parentView.findViewById(R.id.home_my_recommend_empty_view);
        positiveView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.top_circle_trend_fragment;
    }

    @Override
    public void onLoadMore(UPRefreshLayout parent) {
        CircleRequest request = new CircleRequest();
        request.listType = isMyFollowList ? 1 : 2;
        request.pageSize = 10; // 请求10条列表数据
        request.lastTimestamp = getLastTimestamp(); // 添加加载更多的时间戳
        // Load-more reads the charge type from the provider directly, while onRefresh uses the
        // stored mChargeType.
        if (mCallback != null) {
            request.chargeType = mCallback.getChargeType();
        }
        // TAB_TYPE_ALL_TRENDS leaves typeList unset.
        if (type == TAB_TYPE_ARTICLE) {
            // 请求文章数据
            request.typeList = new ArrayList<Integer>(2);
            request.typeList.add(1);
            request.typeList.add(2);
        } else if (type == TAB_TYPE_LIVING) {
            request.typeList = new ArrayList<Integer>(2);
            request.typeList.add(3);
            request.typeList.add(4);
        }
        CircleApi.getCircleTrends(getContext(), request,
                (response) -> {
                    if (response.success && response.trendList != null) {
                        addTrends(response.trendList);
                        mAdapter.setDataList(mDataList);
                        // Uses the unfiltered count: on the follow list, a page of 10 with only 4
                        // followed circles adds 4 items but keeps load-more on.
                        parent.setLoadMoreEnabled(response.trendList.size() >= request.pageSize);
                    }
                    parent.stopLoading();
                });
    }

    private void addTrends(List<CircleTrendData> trendList) {
        if (isMyFollowList) {
            // 需要二次处理关注列表
            for (CircleTrendData trendData : trendList) {
                // trendData.circleInfo is dereferenced here, so follow-list items are expected to
                // carry one.
                if (trendData.circleInfo.followStatus == 1) { // 1为已关注
                    mDataList.add(trendData);
                }
            }
        } else {
            mDataList.addAll(trendList);
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout parent) {
        // 数据为空的时候显示加载动画
        if (mDataList.isEmpty()) {
            showLoadingView();
        }
        CircleRequest request = new CircleRequest();
        request.listType = isMyFollowList ? 1 : 2;
        request.pageSize = 10; // 请求10条列表数据
        request.chargeType = mChargeType;
        if (type == TAB_TYPE_ARTICLE) {
            // 请求文章数据
            request.typeList = new ArrayList<Integer>(2);
            request.typeList.add(1);
            request.typeList.add(2);
        } else if (type == TAB_TYPE_LIVING) {
            request.typeList = new ArrayList<Integer>(2);
            request.typeList.add(3);
            request.typeList.add(4);
        }
        CircleApi.getCircleTrends(getContext(), request,
                (response) -> {
                    if (response.success && response.trendList != null) {
                        mDataList.clear();
                        addTrends(response.trendList);
                        mAdapter.setDataList(mDataList);
                        // Based on the count returned by the server, before filtering.
                        layout.setLoadMoreEnabled(response.trendList.size() >= request.pageSize);
                    }
                    // parent is null when the call comes from startRefreshData.
                    if (parent != null) {
                        parent.stopRefreshing();
                    }
                    // Runs on failure as well, which always hides the loading animation.
                    showEmptyView(mDataList.isEmpty());
                });
    }

    protected void showEmptyView(boolean isShow) {
        // Stops and hides the loading animation before choosing between the list and the empty
        // view.
        mLoadView.stop();
        mLoadView.setVisibility(View.GONE);
        if (isShow) {
            layout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    protected void showLoadingView() {
        layout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.play();
    }

    @Override
    public void startRefreshData(int reason) {
        super.startRefreshData(reason);
        int chargeType = mChargeType;
        if (mCallback != null) {
            chargeType = mCallback.getChargeType();
        }
        // A refetch happens for reason 4, an empty list, a changed charge type or a pending
        // needRefreshData; otherwise cached items are kept.
        if (reason == 4 || mDataList.isEmpty() || mChargeType != chargeType || needRefreshData) { // 数据为空或收费类型变化时重新获取数据
            mChargeType = chargeType;
            // null is passed because no refresh gesture started this call.
            onRefresh(null);
            needRefreshData = false;
        }
        // mAdapter is null if this runs before initView.
        if (mAdapter != null) {
            mAdapter.startRefreshData();
        }
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if (mAdapter != null) {
            mAdapter.stopRefreshData();
        }
    }

    /**
     * Sets the tab type, the list source and the provider directly on the new instance before it
     * is shown.
     */
    public static TopCircleTrendFragment instance(int type, boolean isMyFollowList, ChargeTypeProvider chargeTypeProvider) {
        TopCircleTrendFragment fragment = new TopCircleTrendFragment();
        fragment.type = type;
        fragment.isMyFollowList = isMyFollowList;
        fragment.mCallback = chargeTypeProvider;
        return fragment;
    }
}
