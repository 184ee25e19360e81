/*
 * Shows a list that starts with one row holding a horizontal strip of current live sessions,
 * followed by a header row and past-session items when any exist. Two independent requests feed
 * the shared LiveStore: the live request replaces liveData, the history request replaces
 * historyList, and load-more appends to historyList. After each response, buildDataList rebuilds
 * every adapter row from that store, and the adapter is notified. Each refresh callback stops the
 * refresh indicator and chooses between the list and the empty view based on the current row
 * count. Load-more pages backwards, using the last history item's publish time as its cursor.
 */
package com.velrodor.topcircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.CircleTrendData;
import com.velrodor.lh.sdk.tg.bean.RecommendBaseData;
import com.velrodor.lh.sdk.tg.bean.TodayLiveData;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶级圈 在播Fragment
 */
public class TopCircleLivingFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {
    private UPRefreshLayout refreshLayout;
    private TopCircleLivingAdapter mAdapter;
    protected View emptyView;
    /**
     * Single source of the adapter's rows: the adapter's dataList is only ever assigned from
     * buildDataList, never edited in place.
     */
    private final LiveStore mLiveData = new LiveStore();

    @Override
    public void initView(View parentView) {
        // Both gestures are enabled, and this fragment is the listener, so pulls reach onRefresh
        // and scrolling to the end reaches onLoadMore.
        refreshLayout = (UPRefreshLayout) parentView.findViewById(R.id.top_circle_living_refresh_layout);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setLoadMoreEnabled(true);
        refreshLayout.setRefreshListener(this);

        RecyclerView recyclerView = (RecyclerView) parentView.findViewById(R.id.top_circle_living_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new TopCircleLivingAdapter(getContext());
        recyclerView.setAdapter(mAdapter);

        // Swapped with refreshLayout by showEmptyView, so exactly one of the two is visible after
        // any response.
        emptyView = parentView.findViewById(R.id.home_my_recommend_empty_view);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.top_circle_living_fragment;
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Fetches the next page of history items that are older than the last one already held.
        CircleRequest request = new CircleRequest();
        request.pageSize = 10; // 请求10条列表数据
        // listType 4 and typeList {4} are the same as in refreshHistoryLive, so the page continues
        // that list; only lastTimestamp differs.
        request.listType = 4;
        // Returns 0 when no history is held yet.
        request.lastTimestamp = mLiveData.getLastTimestamp(); // 添加加载更多的时间戳
        List<Integer> integers = new ArrayList<Integer>();
        integers.add(4);
        request.typeList = integers;
        CircleApi.getCircleTrends(getContext(), request,
                (response) -> {
                    if (response.success && response.trendList != null) {
                        // The row count is taken before the rebuild so that the inserted range
                        // starts after the existing rows. With 1 live row, 1 header and 10 items
                        // there are 12 rows; 10 more items give 22 rows, so positions 12 to 21 are
                        // reported as inserted.
                        int currentSize = mAdapter.dataList.size();
                        mLiveData.historyList.addAll(response.trendList);
                        mAdapter.dataList = mLiveData.buildDataList();
                        mAdapter.notifyItemRangeInserted(currentSize, mAdapter.dataList.size() - currentSize);
                        // A short page means the end has been reached: 7 items against a pageSize
                        // of 10 turns load-more off, while 10 keeps it on.
                        refreshLayout.setLoadMoreEnabled(response.trendList.size() >= request.pageSize);
                    }
                    // Runs whether or not the response succeeded, so the load-more indicator is
                    // also cleared on failure.
                    refreshLayout.stopLoading();
                });
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // Both requests run in parallel. Each callback stops refreshing and re-evaluates the empty
        // view by itself, so the response that arrives last decides the final empty-view state.
        refreshCircleLive(refreshLayout);
        refreshHistoryLive(refreshLayout);
    }

    protected void showEmptyView(boolean isShow) {
        if (isShow) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshData(int reason) {
        // The live row is refetched on every start, but history only when none is cached, so pages
        // loaded earlier survive a return to this fragment.
        super.startRefreshData(reason);
        refreshCircleLive(refreshLayout);
        if (mLiveData.historyList.isEmpty()) {
            // 如果没有历史记录缓存的话则重新获取数据
            refreshHistoryLive(refreshLayout);
        }
    }

    /**
     * 获取在播内容数据
     *
     * @param refreshLayout 刷新布局
     */
    private void refreshCircleLive(UPRefreshLayout refreshLayout) {
        // 请求直播间数据
        CircleRequest request = new CircleRequest();
        // listType 1 selects the live-room request; no page size or cursor is set.
        request.listType = 1;
        CircleApi.getCircleLive(getContext(), request, (response) -> {
            // On failure or a null list, the previous liveData and rows are kept unchanged.
            if (response.success && response.liveList != null) {
                // An empty list still replaces liveData, but its count of 0 makes buildDataList
                // leave out the live row.
                mLiveData.liveData = new LiveListData(response.liveList);
                mAdapter.dataList = mLiveData.buildDataList();
                // The live row goes in at position 0, ahead of any history already shown.
                mAdapter.notifyDataSetChanged();
            }
            // The empty check uses the adapter's current count, so history rows from the other
            // request keep the list visible even when this request fails.
            refreshLayout.stopRefreshing();
            showEmptyView(mAdapter.getItemCount() == 0);
        });
    }

    /**
     * 获取最新历史内容数据
     *
     * @param refreshLayout 刷新布局
     */
    private void refreshHistoryLive(UPRefreshLayout refreshLayout) {
        // 请求历史内容数据
        CircleRequest request = new CircleRequest();
        // First page of history: unlike onLoadMore, no lastTimestamp is set here.
        request.pageSize = 10; // 请求10条列表数据
        request.listType = 4;
        List<Integer> integers = new ArrayList<Integer>();
        integers.add(4);
        request.typeList = integers;
        CircleApi.getCircleTrends(getContext(), request, (response) -> {
            if (response.success && response.trendList != null) {
                // Replaces the whole history, dropping pages appended by earlier load-mores; the
                // response list itself becomes the one onLoadMore appends to.
                mLiveData.historyList = response.trendList;
                mAdapter.dataList = mLiveData.buildDataList();
                mAdapter.notifyDataSetChanged();
                // 历史数据条数 >= 请求的条数时才有下一页
                refreshLayout.setLoadMoreEnabled(response.trendList.size() >= request.pageSize);
            }
            refreshLayout.stopRefreshing();
            showEmptyView(mAdapter.getItemCount() == 0);
        });
    }

    /**
     * Wraps the entire live list as a single row. It passes 1 to RecommendBaseData, the type
     * onCreateViewHolder maps to the horizontal live strip.
     */
    public static class LiveListData extends RecommendBaseData {
        public List<TodayLiveData> liveList;

        public LiveListData(List<TodayLiveData> liveList) {
            super(1);
            this.liveList = liveList;
        }

        /**
         * Null-safe count that buildDataList checks to decide whether the live row appears at all.
         */
        public int getCount() {
            return liveList != null ? liveList.size() : 0;
        }
    }

    /**
     * The enclosing fragment assigns dataList directly; it is null until the first successful
     * response, and getItemCount then reports 0.
     */
    private static class TopCircleLivingAdapter extends RecyclerView.Adapter<TopCircleViewHolder> {
        private final Context context;
        private List<RecommendBaseData> dataList;

        private TopCircleLivingAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            RecommendBaseData itemData = getItemData(position);
            // Out-of-range positions give null data and fall back to the default view type.
            return itemData != null ? itemData.getViewType() : super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull TopCircleViewHolder holder, int position) {
            holder.bindView(context, getItemData(position));
        }

        @NonNull
        @Override
        public TopCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 is the live strip, and type 7 is the history header, whose base holder binds
            // nothing. Every other type gets a history-item holder, which ignores data that is not
            // a CircleTrendData.
            if (viewType == 1) {
                return new TopCircleLiveClassHolder(context,
                        LayoutInflater.from(context).inflate(R.layout.top_circle_living_item_class, parent, false));
            } else if (viewType == 7) {
                return new TopCircleViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.top_circle_living_item_history_top, parent, false));

            } else {
                return new TopCircleHistoryViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.top_circle_living_item_history_item, parent, false));
            }
        }

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        private RecommendBaseData getItemData(int position) {
            // Returns null for an out-of-range position instead of throwing.
            return position >= 0 && position < getItemCount() ? dataList.get(position) : null;
        }

    }

    /**
     * Base holder with a no-op bindView; it is used as-is for the header row.
     */
    private static class TopCircleViewHolder extends RecyclerView.ViewHolder {
        public TopCircleViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindView(Context context, RecommendBaseData data) {
        }
    }

    private static class LiveStore {
        private LiveListData liveData;
        private List<CircleTrendData> historyList = new ArrayList<CircleTrendData>();

        /**
         * Row order is the live row (only if it has sessions), then a type-7 header and the
         * history items (only if history is non-empty). For example, 3 live sessions and 5 history
         * items give 7 rows: live, header and 5 items.
         */
        private List<RecommendBaseData> buildDataList() {
            List<RecommendBaseData> dataList = new ArrayList<RecommendBaseData>();
            if (liveData != null && liveData.getCount() > 0) {
                dataList.add(liveData);
            }
            if (!historyList.isEmpty()) {
                dataList.add(new RecommendBaseData(7));
                dataList.addAll(historyList);
            }
            return dataList;
        }

        /**
         * Paging cursor for onLoadMore: 0 when empty, otherwise the last item's publishTime parsed
         * by DateUtil.
         */
        protected long getLastTimestamp() {
            if (historyList.isEmpty()) {
                return 0;
            }
            CircleTrendData last = historyList.get(historyList.size() - 1);
            return DateUtil.parseTimestamp(last.publishTime);
        }
    }

    /**
     * The nested horizontal adapter is created once per holder; bindView only swaps its data.
     */
    private static class TopCircleLiveClassHolder extends TopCircleViewHolder {
        private final TopCircleLiveClassAdapter adapter;

        public TopCircleLiveClassHolder(Context context, @NonNull View itemView) {
            super(itemView);
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.top_circle_living_item_class_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new TopCircleLiveClassAdapter(context);
            recyclerView.setAdapter(adapter);

            // The "more" button opens a fixed route and does not depend on the bound data.
            itemView.findViewById(R.id.top_circle_living_item_class_more).setOnClickListener((view) -> {
                UrlOpener.open(context, "velrodor://livetoday/list?type=1");
            });
        }

        @Override
        public void bindView(Context context, RecommendBaseData data) {
            // Data of any other type leaves the strip showing whatever it was last given.
            if (data instanceof LiveListData) {
                LiveListData liveListData = (LiveListData) data;
                adapter.setDataList(liveListData.liveList);
            }
        }
    }

    private static class TopCircleHistoryViewHolder extends TopCircleViewHolder
            implements View.OnClickListener {
        private final TextView titleView;
        private final TextView timeView;
        private final ImageView avatarView;
        private final TextView lectureView;
        private final TextView viewCountView;

        public TopCircleHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.top_circle_living_item_history_title);
            timeView = (TextView) itemView.findViewById(R.id.top_circle_living_item_history_time);
            avatarView = (ImageView) itemView.findViewById(R.id.top_circle_living_item_history_photo);
            lectureView = (TextView) itemView.findViewById(R.id.top_circle_living_item_history_teacher);
            viewCountView = (TextView) itemView.findViewById(R.id.top_circle_living_item_history_watch_num);
            View watchView = itemView.findViewById(R.id.top_circle_living_item_history_watch);
            // Only the watch button responds to taps, not the whole item.
            watchView.setOnClickListener(this);
        }

        @Override
        public void bindView(Context context, RecommendBaseData data) {
            if (data instanceof CircleTrendData) {
                // The bound item is stored as the tag so that onClick opens the item currently
                // shown after the holder is recycled.
                itemView.setTag(data);
                CircleTrendData history = (CircleTrendData) data;
                titleView.setText(getTitle(context, history));
                timeView.setText(context.getString(R.string.top_circle_living_time, history.publishTime));
                // history.lecturers is dereferenced for both the avatar and the name, so this
                // binding expects it to be non-null.
                PicassoLoader.load(context, history.lecturers.avatar).into(avatarView);
                lectureView.setText(context.getString(R.string.top_circle_lecture_name, history.lecturers.name));
                viewCountView.setText(String.valueOf(history.viewNum));
            }
        }

        @Override
        public void onClick(View v) {
            // The tag is null if this holder has never been bound to a CircleTrendData, and the
            // click is then ignored.
            CircleTrendData data = (CircleTrendData) itemView.getTag();
            Context context = v.getContext();
            if (data != null) {
                UrlOpener.open(context, data.detailLink);
            }
        }

        private CharSequence getTitle(Context context, CircleTrendData history) {
            // chargeType 1 gets a title built by VipTitleHelper; every other value shows the plain
            // title.
            if (history.chargeType == 1) {
                return VipTitleHelper.buildVipTitle(context, history.title);
            } else {
                return history.title;
            }
        }
    }


}
