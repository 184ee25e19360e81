/*
 * Shows the list of circles in a RecyclerView inside a pull-to-refresh layout, with load-more
 * turned off. onRefresh fetches circles through CircleApi.getCircles and hands the returned list
 * to the adapter. showLoadingView and showEmptyView each leave just one of the loading animation,
 * the list and the empty view visible. In each row the avatar opens the circle detail. The follow
 * button toggles the follow state through the API for logged-in users and opens login otherwise.
 */
package com.velrodor.topcircle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPGifImageView;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.common.network.UserApi;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class TopCircleListFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {
    private UPRefreshLayout layout;
    private MyCircleListAdapter mAdapter;
    private UPGifImageView mLoadView;
    private UPEmptyView emptyView;

    /**
     * The bound CircleInfo is kept as the itemView tag, so the click handler and the follow
     * callback can tell which circle the row now shows.
     */
    private static class MyCircleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView avatarView;
        private final TextView circleNameView;
        private final TextView lectureView;
        private final TextView practiceNoView;
        private final TextView[] tagViews;

        private final TextView followStatusView;
        private final TextView articleCountView;
        private final TextView followCountView;
        private final View vipFlagView;

        public MyCircleViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.top_circle_list_item_avatar);
            circleNameView = itemView.findViewById(R.id.top_circle_list_item_name);
            lectureView = itemView.findViewById(R.id.top_circle_list_item_teacher);
            practiceNoView = itemView.findViewById(R.id.top_circle_list_item_no);
            tagViews = new TextView[]{itemView.findViewById(R.id.top_circle_list_item_tag_1), itemView.findViewById(R.id.top_circle_list_item_tag_2)};
            followStatusView = itemView.findViewById(R.id.top_circle_list_item_follow_status);
            articleCountView = itemView.findViewById(R.id.top_circle_list_item_article_num);
            followCountView = itemView.findViewById(R.id.top_circle_list_item_fun_num);
            followStatusView.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            vipFlagView = itemView.findViewById(R.id.top_circle_list_item_avatar_vip_flag);
        }

        /**
         * A null circleInfo leaves every view and the tag from the previous binding unchanged.
         */
        private void bindView(Context context, CircleInfo circleInfo) {
            if (circleInfo != null) {
                itemView.setTag(circleInfo);
                PicassoLoader.load(context, circleInfo.circleAvatar).into(avatarView);
                circleNameView.setText(circleInfo.circleName);
                lectureView.setText(circleInfo.lecturerName);
                practiceNoView.setText(context.getString(R.string.top_circle_list_practice_no, circleInfo.practiceNo));
                followCountView.setText(String.valueOf(circleInfo.followCount));
                articleCountView.setText(String.valueOf(circleInfo.articleCount));
                updateFollowStatus(circleInfo.followFlag, circleInfo.payFlag);
                // The VIP flag shows for circles whose freeFlag is false.
                vipFlagView.setVisibility(circleInfo.freeFlag ? View.GONE : View.VISIBLE);
                List<String> tagList = circleInfo.getTagList();
                // A null tag list counts as zero tags. Each of the two slots shows only a
                // non-empty tag, so tags ["A", ""] show A and hide the second slot, and tags
                // beyond two are not shown.
                int tagCount = tagList != null ? tagList.size() : 0;
                for (int index = 0; index < tagViews.length; index++) {
                    if (index < tagCount && !TextUtils.isEmpty(tagList.get(index))) {
                        tagViews[index].setText(tagList.get(index));
                        tagViews[index].setVisibility(View.VISIBLE);
                    } else {
                        tagViews[index].setVisibility(View.GONE);
                    }
                }
            }
        }


        /**
         * The button is selected when the circle is paid or followed. A paid circle shows the
         * bought text with the button disabled, whatever the follow flag; otherwise the text
         * follows the flag and the button stays enabled.
         */
        private void updateFollowStatus(boolean follow, boolean payFlag) {
            followStatusView.setSelected(payFlag || follow);
            if (payFlag) {
                followStatusView.setText(R.string.home_circle_bought);
                followStatusView.setEnabled(false);
            } else {
                followStatusView.setText(follow ? R.string.home_circle_followed : R.string.home_circle_not_following);
                followStatusView.setEnabled(true);
            }
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            CircleInfo circleInfo = (CircleInfo) this.itemView.getTag();
            if (circleInfo == null) {
                return;
            }

            if (viewId == R.id.top_circle_list_item_avatar) {
                RouterUtil.openTopCircleDetail(v.getContext(), circleInfo.id);
            } else if (viewId == R.id.top_circle_list_item_follow_status) {//关注
                Context context = v.getContext();
                // Blocks repeat taps while the request runs; clickability comes back in the
                // callback whether or not it succeeded, and at once on the login branch.
                v.setClickable(false);
                if (UserApi.isLoggedIn(context)) {//已经登录
                    CircleRequest req = new CircleRequest();
                    req.circleId = circleInfo.id;
                    // Asks for the opposite of the current state: a followed circle sends isAdd
                    // false, which unfollows it.
                    req.isAdd = !circleInfo.followFlag;
                    CircleApi.followCircle(context, req, response -> {
                        if (response.success) {
                            // The model changes even if the holder has been rebound, so the new
                            // state shows when that circle is bound again; the view is redrawn
                            // only if the holder still shows the same object.
                            circleInfo.followFlag = req.isAdd;
                            if (itemView.getTag() == circleInfo) {
                                updateFollowStatus(circleInfo.followFlag, circleInfo.payFlag);
                            }
                        }
                        v.setClickable(true);
                    });
                } else {
                    v.setClickable(true);
                    RouterUtil.openLogin(context);
                }
            }
        }
    }

    /**
     * The fragment's onRefresh replaces dataList as a whole and then calls notifyDataSetChanged.
     */
    private static class MyCircleListAdapter extends RecyclerView.Adapter<MyCircleViewHolder> {
        private final Context context;
        private List<CircleInfo> dataList = new ArrayList<>();

        MyCircleListAdapter(Context paramContext) {
            this.context = paramContext;
        }

        /**
         * Out-of-range positions give null, which bindView ignores.
         */
        private CircleInfo getItem(int position) {
            if (position < 0 || position >= getItemCount()) {
                return null;
            } else {
                return dataList.get(position);
            }
        }

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull MyCircleViewHolder holder, int position) {
            holder.bindView(context, getItem(position));
        }

        @NonNull
        @Override
        public MyCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.top_circle_list_item_view, parent, false);
            return new MyCircleViewHolder(itemView);
        }
    }

    @Override
    public void initView(View rootView) {
        layout = rootView.findViewById(R.id.home_my_recommend_refresh_layout);
        layout.setRefreshEnabled(true);
        // Load-more stays off, and onLoadMore below does nothing.
        layout.setLoadMoreEnabled(false);
        layout.setRefreshListener(this);
        RecyclerView listView = rootView.findViewById(R.id.home_my_recommend_recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(mAdapter = new MyCircleListAdapter(getContext()));
        mLoadView = rootView.findViewById(R.id.up_load_view);
        mLoadView.setGifResource(R.drawable.up_common_loading_circle);
        mLoadView.play();
        emptyView = rootView.findViewById(R.id.home_my_recommend_empty_view);
    }

    @Override
    public void startRefreshData(int paramInt) {
        // The refresh type is ignored; every call does a full onRefresh.
        onRefresh(layout);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_my_recommend_fragment;
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // The loading view appears only when the list is empty, so a pull refresh keeps the
        // current rows visible.
        if (mAdapter.getItemCount() == 0) {
            showLoadingView();
        }
        CircleApi.getCircles(getContext(), false, response -> {
            if (response.success) {
                List<CircleInfo> dataList = response.circleList;
                if (dataList != null) {
                    // The adapter takes the response list object itself; a failed or null response
                    // keeps the old rows.
                    mAdapter.dataList = dataList;
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Runs after failures too, so the loading view is removed and the refresh indicator
            // stops either way.
            showEmptyView(mAdapter.getItemCount() == 0);
            layout.stopRefreshing();
        });
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {

    }


    /**
     * Stops and hides the loading animation, then shows either the empty view or the list.
     */
    private void showEmptyView(boolean show) {
        mLoadView.stop();
        mLoadView.setVisibility(View.GONE);
        if (show) {
            layout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showLoadingView() {
        layout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.play();
    }

}
