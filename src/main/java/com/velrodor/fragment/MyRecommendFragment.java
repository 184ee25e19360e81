/*
 * Shows a feed in a RecyclerView, built from one shared RecommendList model. Separate requests
 * fetch today's live item, recommended circles and the trend page. Each callback updates the
 * model, and the model rebuilds the adapter list and notifies only the row it changed. Every
 * reload callback then swaps the loading spinner for either the list or the empty view. Trend
 * paging asks for entries older than the last held trend's publish time, and load-more stays on
 * only after a full page.
 */
package com.velrodor.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPGifImageView;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.home.adapter.HomeRecommendAdapter;
import com.velrodor.lh.sdk.tg.bean.CircleTrendData;
import com.velrodor.lh.sdk.tg.bean.RecommendBaseData;
import com.velrodor.lh.sdk.tg.bean.RecommendCircleData;
import com.velrodor.lh.sdk.tg.bean.TodayLiveData;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener, HomeRecommendAdapter.RecommendCallback {
    /**
     * Every request callback mutates this one instance, and the adapter's list is always rebuilt
     * from it, so the order of rows is decided in one place.
     */
    protected final RecommendList mRecommendList = new RecommendList();
    protected UPRefreshLayout layout;
    protected HomeRecommendAdapter mAdapter;
    protected UPGifImageView mLoadView;
    protected UPEmptyView emptyView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_my_recommend_fragment;
    }

    @Override
    public void initView(View rootView) {
        layout = rootView.findViewById(R.id.home_my_recommend_refresh_layout);
        layout.setRefreshEnabled(false);
        layout.setLoadMoreEnabled(true);
        layout.setRefreshListener(this);

        RecyclerView recyclerView = rootView.findViewById(R.id.home_my_recommend_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the single-row notifications from RecommendList redraw at once
        // without change animations.
        recyclerView.setItemAnimator(null);
        mAdapter = new HomeRecommendAdapter(getContext(), this);
        recyclerView.setAdapter(mAdapter);
        // The spinner plays from the start; showEmptyView stops it once the first response
        // arrives.
        mLoadView = rootView.findViewById(R.id.up_load_view);
        mLoadView.setGifResource(R.drawable.up_common_loading_circle);
        mLoadView.play();
        emptyView = rootView.findViewById(R.id.home_my_recommend_empty_view);
    }

    /**
     * Loads the next 10 trends older than the last held one and appends them. Load-more stays on
     * only for a full page, so 7 results turn it off. A failed or empty page leaves the setting as
     * it was.
     */
    @Override
    public void onLoadMore(final UPRefreshLayout layout) {
        CircleRequest request = new CircleRequest();
        request.lastTimestamp = mRecommendList.lastTrendTime();
        request.pageSize = 10;
        CircleApi.getCircleTrends(getContext(), request, resp -> {
            if (resp.success) {
                if (resp.trendList != null && !resp.trendList.isEmpty()) {
                    mRecommendList.trendList.addAll(resp.trendList);
                    mAdapter.setDataList(mRecommendList.buildItemList());
                    layout.setLoadMoreEnabled(resp.trendList.size() >= request.pageSize);
                }
            }
            // Runs on every outcome, so the loading indicator always ends.
            layout.stopLoading();
        });
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        refreshTodayLiveData();
        refreshRecommendCircle();
        refreshTrendList();
    }

    @Override
    public boolean showMoreBtn(int type) {
        return false;
    }

    @Override
    public void onMoreBtnClick(int type) {
    }

    @Override
    public boolean showFollowView() {
        return true;
    }

    /**
     * Asks for up to 3 circles. The empty or list view is updated even when the request fails,
     * which also ends the initial spinner.
     */
    protected void refreshRecommendCircle() {
        CircleRequest request = new CircleRequest();
        request.pageSize = 3;
        CircleApi.getRecommendCircles(getContext(), request, resp -> {
            if (resp.success) {
                mRecommendList.setRecommendCircle(mAdapter, resp.recommendCircles);
            }
            showEmptyView(mRecommendList.isEmpty());
        });
    }

    /**
     * The loading animation is always stopped and hidden; exactly one of the refresh layout and
     * the empty view becomes visible.
     */
    protected void showEmptyView(boolean isShow) {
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

    /**
     * Hides both content views so only the spinner shows.
     */
    protected void showLoadingView() {
        layout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.play();
    }

    /**
     * The spinner only replaces the list when nothing is held, so existing content stays visible
     * during a refresh. Trends are fetched only when none are held, so paged results are not
     * thrown away. The adapter check allows a call before initView.
     */
    @Override
    public void startRefreshData(int priority) {
        if (mRecommendList.isEmpty()) {
            showLoadingView();
        }
        refreshTodayLiveData();
        refreshRecommendCircle();
        if (mRecommendList.trendList.isEmpty()) {
            refreshTrendList();
        }
        if (mAdapter != null) {
            mAdapter.startRefreshData();
        }
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        mAdapter.stopRefreshData();
    }

    /**
     * Requests one item of content type 1. The first entry becomes today's live item, or null when
     * the list is empty. A null list leaves the previous value untouched.
     */
    private void refreshTodayLiveData() {
        CircleRequest request = new CircleRequest();
        request.contentType = 1;
        request.pageSize = 1;
        CircleApi.getCircleLive(getContext(), request, resp -> {
            if (resp.success) {
                if (resp.liveList != null) {
                    TodayLiveData liveData = resp.liveList.isEmpty() ? null : resp.liveList.get(0);
                    mRecommendList.setTodayLive(mAdapter, liveData);
                }
            }
            showEmptyView(mRecommendList.isEmpty());
        });
    }

    /**
     * Replaces the held trends with a fresh first page of 10, or keeps the old ones on failure or
     * an empty page. Load-more is judged on the total held: with 10 held it stays on, and with
     * none held it turns off.
     */
    private void refreshTrendList() {
        CircleRequest request = new CircleRequest();
        request.pageSize = 10;
        CircleApi.getCircleTrends(getContext(), request, resp -> {
            if (resp.success) {
                if (resp.trendList != null && !resp.trendList.isEmpty()) {
                    mRecommendList.trendList.clear();
                    mRecommendList.trendList.addAll(resp.trendList);
                    mAdapter.setDataList(mRecommendList.buildItemList());
                }
            }
            layout.setLoadMoreEnabled(mRecommendList.trendList.size() >= request.pageSize);
            showEmptyView(mRecommendList.isEmpty());
        });
    }

    /**
     * Keeps the sections whose order in buildItemList fixes the adapter positions that the setters
     * compute.
     */
    protected static class RecommendList {

        protected TodayLiveData todayLive;
        protected RecommendCircleData recommendCircle;
        protected RecommendCircleData myCircle;
        protected final List<RecommendBaseData> trendList = new ArrayList<>();

        /**
         * Example: a live item, a my-circle with count 0, 3 recommended circles and 2 trends give
         * [live, recommended, header, trend, trend], five rows.
         */
        protected List<RecommendBaseData> buildItemList() {
            List<RecommendBaseData> dataList = new ArrayList<>();
            if (todayLive != null) {
                dataList.add(todayLive);
            }
            // A circle section is shown only with a positive count, matching the position
            // arithmetic in the setters.
            if (myCircle != null) {
                if (myCircle.getCount() > 0) {
                    dataList.add(myCircle);
                }
            }
            if (recommendCircle != null) {
                if (recommendCircle.getCount() > 0) {
                    dataList.add(recommendCircle);
                }
            }
            if (!trendList.isEmpty()) {
                // header item placed before the trend entries
                dataList.add(new RecommendBaseData(5));
                dataList.addAll(trendList);
            }
            return dataList;
        }

        /**
         * Returns 0 when no trends are held. Otherwise the last entry is cast to CircleTrendData,
         * so every trend entry must be of that type.
         */
        protected long lastTrendTime() {
            if (trendList.isEmpty()) {
                return 0;
            }
            return DateUtil.parseTimestamp(((CircleTrendData) trendList.get(trendList.size() - 1)).publishTime);
        }

        /**
         * Only null is checked, so a circle section that is set but has a zero count still makes
         * the model non-empty.
         */
        public boolean isEmpty() {
            return todayLive == null && myCircle == null && recommendCircle == null && trendList.isEmpty();
        }

        /**
         * The row sits just after the live item: position 1 with live, 0 without. data must be
         * non-null. Example: old count 0, new 4, live present inserts at 1; old 3, new 0 removes
         * row 1.
         */
        public void setMyCircle(HomeRecommendAdapter adapter, RecommendCircleData data) {
            int oldCount = myCircle != null ? myCircle.getCount() : 0;
            int pos = todayLive != null ? 1 : 0;
            int newCount = data.getCount();
            // Zero before and after means no row existed or will exist, so the stored object is
            // left as it was.
            if (oldCount == newCount && newCount == 0) {
                return;
            }
            myCircle = data;
            // The full list is swapped in with the false flag, and the single-row notification
            // below follows it.
            adapter.setDataList(buildItemList(), false);
            if (oldCount > 0) {
                if (newCount > 0) {
                    adapter.notifyItemChanged(pos);
                } else {
                    adapter.notifyItemRemoved(pos);
                }
            } else if (newCount > 0) {
                adapter.notifyItemInserted(pos);
            }
        }

        /**
         * The position counts the live row and a visible my-circle row. Example: live present and
         * my-circle count 2 gives position 2. Change, removal or insertion is chosen from the old
         * and new counts, as in setMyCircle.
         */
        public void setRecommendCircle(HomeRecommendAdapter adapter, RecommendCircleData data) {
            int oldCount = recommendCircle != null ? recommendCircle.getCount() : 0;
            int pos = todayLive != null ? 1 : 0;
            pos += myCircle != null && myCircle.getCount() > 0 ? 1 : 0;
            int newCount = data.getCount();
            if (oldCount == newCount && newCount == 0) {
                return;
            }
            recommendCircle = data;
            adapter.setDataList(buildItemList(), false);
            if (oldCount > 0) {
                if (newCount > 0) {
                    adapter.notifyItemChanged(pos);
                } else {
                    adapter.notifyItemRemoved(pos);
                }
            } else if (newCount > 0) {
                adapter.notifyItemInserted(pos);
            }
        }

        /**
         * The live item is always row 0. Non-null to non-null is a change, non-null to null a
         * removal, and null to non-null an insertion; null to null sends no notification.
         */
        public void setTodayLive(HomeRecommendAdapter adapter, TodayLiveData data) {
            int oldHasLive = todayLive != null ? 1 : 0;
            todayLive = data;
            adapter.setDataList(buildItemList(), false);
            if (oldHasLive != 0) {
                if (todayLive != null) {
                    adapter.notifyItemChanged(0);
                } else {
                    adapter.notifyItemRemoved(0);
                }
            } else if (todayLive != null) {
                adapter.notifyItemInserted(0);
            }
        }
    }
}
