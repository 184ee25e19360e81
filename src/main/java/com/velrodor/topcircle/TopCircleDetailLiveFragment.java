/*
 * Live tab of the circle detail page. It inherits the trend fragment's fields (circleId,
 * mCallback, layout, mLoadView, emptyView), but its own initView builds a RecyclerView backed by
 * DetailLiveAdapter. onRefresh requests the circle's live sessions as list type 2 and hands the
 * result to that adapter. Each bound row stores its TodayLiveData in the item view's tag, and the
 * holder reads that tag on a thumbnail click to open the session's detail link.
 */
package com.velrodor.topcircle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.LiveStatusRes;
import com.velrodor.lh.sdk.tg.bean.TodayLiveData;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class TopCircleDetailLiveFragment extends TopCircleDetailTrendFragment {
    /**
     * Created in initView and filled by onRefresh.
     */
    protected DetailLiveAdapter mAdapter;


    /**
     * Sets the circle id and charge-type callback directly as fields on the new fragment.
     */
    public static TopCircleDetailLiveFragment instance(long circleId, TopCircleTrendFragment.ChargeTypeProvider callback) {
        TopCircleDetailLiveFragment fragment = new TopCircleDetailLiveFragment();
        fragment.circleId = circleId;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public void initView(View view) {
        layout = view.findViewById(R.id.home_my_recommend_refresh_layout);
        // Pull-to-refresh is off but load-more is on, and both report to this fragment as refresh
        // listener.
        layout.setRefreshEnabled(false);
        layout.setLoadMoreEnabled(true);
        layout.setRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.home_my_recommend_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new DetailLiveAdapter(getContext()));
        mLoadView = view.findViewById(R.id.up_load_view);
        mLoadView.setGifResource(R.drawable.up_common_loading_circle);
        mLoadView.play();
        mLoadView = view.findViewById(R.id.up_load_view);
        mLoadView.setGifResource(R.drawable.up_common_loading_circle);
        mLoadView.play();
        // The empty-state layout is toggled by showEmptyView after each load.
        emptyView = view.findViewById(R.id.home_my_recommend_empty_layout);
        UPEmptyView mEmptyView = view.findViewById(R.id.home_my_recommend_empty_view);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(final UPRefreshLayout refreshLayout) {
        CircleRequest request = new CircleRequest();
        request.listType = 2;
        request.circleId = circleId;
        // Without a callback the request keeps its default charge type.
        if (mCallback != null) {
            request.chargeType = mCallback.getChargeType();
        }
        CircleApi.getCircleLive(getContext(), request, response -> {
            if (response.success) {
                List<TodayLiveData> liveList = response.liveList;
                if (liveList != null) {
                    // The adapter's list reference is replaced and the whole set redrawn. A
                    // failure or null list keeps the old rows, while the empty state is still
                    // checked either way.
                    mAdapter.dataList = liveList;
                    mAdapter.notifyDataSetChanged();
                }
            }
            showEmptyView(mAdapter.getItemCount() == 0);
        });
    }

    public static class DetailLiveAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<DetailLiveHolder> {
        /**
         * Starts empty, so the count is 0 and the empty state can show before the first load.
         */
        private List<TodayLiveData> dataList = new ArrayList<>();
        private final Context context;

        DetailLiveAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.dataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull DetailLiveHolder holder, int position) {
            TodayLiveData liveData = this.dataList.get(position);
            // Set on every bind, so a recycled holder's click handler always sees the item
            // currently shown.
            holder.itemView.setTag(liveData);
            PicassoLoader loader = PicassoLoader.load(context, liveData.coverImage);
            loader.into(holder.thumbView);
            holder.titleView.setText(liveData.name);
            holder.timeView.setText(liveData.startTime);
            // mutate gives this view its own drawable state, so recoloring one row's status
            // background does not change others that share the same drawable resource.
            GradientDrawable drawable = (GradientDrawable) holder.statusView.getBackground().mutate();
            // Status color, icon and text all come from the live state combined with the subscribe
            // state.
            LiveStatusRes statusRes = LiveStatusRes.getStatusRes(this.context, liveData.liveState, liveData.subscribeState);
            drawable.setColor(statusRes.statusColor);
            holder.statusView.setCompoundDrawablesWithIntrinsicBounds(statusRes.leftDrawable, null, null, null);
            holder.statusView.setText(statusRes.statusText);
            holder.readView.setText(String.valueOf(liveData.viewNum));
            holder.likeView.setText(String.valueOf(liveData.likeNum));
            // The like view is selected only when likeStatus equals 1.
            holder.likeView.setSelected(liveData.likeStatus == 1);
        }

        @NonNull
        @Override
        public DetailLiveHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false because RecyclerView attaches rows
            // itself.
            View recyclerView = LayoutInflater.from(this.context)
                    .inflate(R.layout.top_circle_detail_live_list_item_layout, parent, false);
            return new DetailLiveHolder(recyclerView);
        }
    }

    public static class DetailLiveHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView titleView;
        private final ImageView thumbView;
        private final TextView timeView;
        private final TextView statusView;
        private final TextView readView;
        private final TextView likeView;

        /**
         * Looks up the row's views once; the thumbnail and the like view use this holder as their
         * click listener.
         */
        public DetailLiveHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.home_recommend_item_article_content);
            this.thumbView = itemView.findViewById(R.id.home_recommend_item_article_thumb);
            this.thumbView.setOnClickListener(this);
            this.timeView = itemView.findViewById(R.id.top_circle_detail_list_item_time);
            this.statusView = itemView.findViewById(R.id.home_recommend_item_teacher_live_status);
            this.readView = itemView.findViewById(R.id.home_recommend_item_article_op_read);
            this.likeView = itemView.findViewById(R.id.home_recommend_item_article_op_dianzan);
            this.likeView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The item comes from the tag set at bind time; a thumbnail click opens its detailLink
            // only when an item is present.
            TodayLiveData liveData = (TodayLiveData) itemView.getTag();
            int viewId = v.getId();
            if (viewId == R.id.home_recommend_item_article_thumb) {
                if (liveData != null) {
                    UrlOpener.open(v.getContext(), liveData.detailLink);
                }
            } else if (viewId == R.id.home_recommend_item_article_op_dianzan) {

            }
        }
    }
}
