/*
 * Shows a refreshable list of courses. Each refresh requests course list type 0, shows a
 * full-screen loading animation only while the list is still empty, and on reply swaps the new
 * list into TopCircleClassAdapter before choosing between the list and an empty view. The adapter
 * binds the cover, VIP icon, lecturer, title, circle name, up to three labels and a highlighted
 * course count into ClassViewHolder, and stores each row's data as the item view's tag. The
 * holder's learn button reads that tag to open the course's jump URL. Load-more is disabled, so
 * each reply replaces the whole list.
 */
package com.velrodor.topcircle;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPGifImageView;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.lh.sdk.tg.bean.CourseListData;
import com.wanlong.gjd.R;

import java.util.List;

/**
 * 学堂课程列表
 */
public class TopCircleCourseListFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {
    protected TopCircleClassAdapter mAdapter;
    protected UPRefreshLayout refreshLayout;
    protected UPGifImageView mLoadView;
    protected View emptyView;


    /**
     * onRefresh and the visibility helpers use the fields set here, so they must exist before a
     * refresh starts; the loader starts playing at once and keeps playing until showEmptyView
     * stops it.
     */
    @Override
    public void initView(View contentView) {
        refreshLayout = contentView.findViewById(R.id.home_my_recommend_refresh_layout);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.setRefreshListener(this);

        RecyclerView recyclerView = contentView.findViewById(R.id.home_my_recommend_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TopCircleClassAdapter(getContext());
        recyclerView.setAdapter(mAdapter);

        mLoadView = contentView.findViewById(R.id.up_load_view);
        mLoadView.setGifResource(R.drawable.up_common_loading_circle);
        mLoadView.play();
        emptyView = contentView.findViewById(R.id.home_my_recommend_empty_view);
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        if (mAdapter.getItemCount() == 0) {//处于空的状态时，刷新需要显示loading
            showLoadingView();
        }
        CircleRequest request = new CircleRequest();
        request.listType = 0;
        // The callback stops refreshing and picks the visible view whatever the outcome. On
        // failure or a null list the previous rows stay and the choice is based on what the
        // adapter still holds. Example: a failed first load leaves zero rows and shows the empty
        // view.
        CircleApi.getCourseList(getContext(), request, response -> {
            if (response.success) {
                List<CourseListData> courseList = response.courseList;
                if (courseList != null) {
                    mAdapter.setDataList(courseList);
                }
            }
            layout.stopRefreshing();
            showEmptyView(mAdapter.getItemCount() == 0);
        });
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.top_circle_class_fragment;
    }

    /**
     * Always stops and hides the loader, then shows exactly one of the list or the empty view.
     */
    protected void showEmptyView(boolean isEmpty) {
        mLoadView.stop();
        mLoadView.setVisibility(View.GONE);
        if (isEmpty) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both the list and the empty view so that only the loading animation is visible.
     */
    protected void showLoadingView() {
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.play();
    }

    @Override
    public void startRefreshData(int pullType) {
        onRefresh(refreshLayout);
    }

    public static class TopCircleClassAdapter extends RecyclerView.Adapter<ClassViewHolder> {
        private final Context context;
        /**
         * Holds the caller's list by reference rather than a copy, and stays null until the first
         * setDataList; getItemCount treats null as empty.
         */
        private List<CourseListData> dataList;

        public TopCircleClassAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        public void setDataList(List<CourseListData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ClassViewHolder holder, int position) {
            // Positions outside the list yield null, and the holder's views are then left as they
            // were.
            CourseListData data = position >= 0 && position < getItemCount() ? dataList.get(position) : null;
            if (data != null) {
                holder.itemView.setTag(data);
                PicassoLoader.load(context, data.coverImage).into(holder.thumbView);
                holder.vipView.setVisibility(data.chargeType == 1 ? View.VISIBLE : View.GONE);
                PicassoLoader avatarLoader = PicassoLoader.load(context, data.lecturerAvtar);
                avatarLoader.placeholder(R.drawable.up_common_mine_default_ic);
                avatarLoader.into(holder.avatarView);
                holder.titleView.setText(data.title);
                holder.circleNameView.setText(data.circleInfo != null ? data.circleInfo.circleName : "");
                // Fills the three tag views in order from labelList. Example: two labels show tags
                // 1 and 2 and hide tag 3, while a fourth or later label is never shown.
                int labelSize = data.labelList != null ? data.labelList.size() : 0;
                for (int i = 0; i < holder.tagViews.length; i++) {
                    if (i < labelSize) {
                        holder.tagViews[i].setText(data.labelList.get(i));
                        holder.tagViews[i].setVisibility(View.VISIBLE);
                    } else {
                        holder.tagViews[i].setVisibility(View.GONE);
                    }
                }
                holder.lectureView.setText(context.getString(R.string.top_circle_lecture_name, data.lecturerName));

                String courseText = context.getString(R.string.top_circle_course_count, data.childCourseCount);
                SpannableStringBuilder builder = new SpannableStringBuilder(courseText);
                // Colors the characters from index 1 up to, but not including, two before the end
                // of the formatted text. Example: for a 7-character string, indices 1 to 4 are
                // colored.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.up_common_brand_color_press)), 1,
                        courseText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.courseCountView.setText(builder);
            }
        }

        @NonNull
        @Override
        public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ClassViewHolder(LayoutInflater.from(context).inflate(R.layout.top_circle_class_item_view, parent, false));
        }
    }

    /**
     * Only the learn button gets the click listener, so taps elsewhere on the row are not handled
     * here.
     */
    private static class ClassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView thumbView;
        private final ImageView vipView;
        private final ImageView avatarView;
        private final TextView titleView;
        private final TextView circleNameView;
        private final TextView[] tagViews;
        private final TextView lectureView;
        private final TextView courseCountView;

        public ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.top_circle_class_item_thumb);
            vipView = itemView.findViewById(R.id.top_circle_class_item_vip_icon);
            avatarView = itemView.findViewById(R.id.top_circle_class_item_photo);
            titleView = itemView.findViewById(R.id.top_circle_title_item_title);
            circleNameView = itemView.findViewById(R.id.top_circle_class_item_name);
            courseCountView = itemView.findViewById(R.id.top_circle_class_item_teacher_num);

            tagViews = new TextView[]{itemView.findViewById(R.id.top_circle_class_item_tag_1),
                    itemView.findViewById(R.id.top_circle_class_item_tag_2),
                    itemView.findViewById(R.id.top_circle_class_item_tag_3)};
            itemView.findViewById(R.id.top_circle_class_item_teacher_learn).setOnClickListener(this);
            lectureView = itemView.findViewById(R.id.top_circle_class_item_teacher_name);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.top_circle_class_item_teacher_learn) {
                // Reads the course from itemView, where onBindViewHolder stored it, not from the
                // clicked button.
                CourseListData data = (CourseListData) itemView.getTag();
                if (data != null) {
                    UrlOpener.open(v.getContext(), data.appJumpUrl);
                }
            }
        }
    }
}
