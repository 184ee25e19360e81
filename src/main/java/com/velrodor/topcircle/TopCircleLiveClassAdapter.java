/*
 * Adapter for live classes that keeps its own copy of the data given to setDataList. Each row
 * shows cover, title, lecturer avatar and name, start date and time, a status badge and an action
 * button. Badge and button colors and texts come from LiveStatusRes for the item's liveState and
 * subscribeState. The bound TodayLiveData is kept as the itemView tag, which the click handler
 * reads. The cover opens detailLink; the button books or cancels an appointment when liveState is
 * 0 and opens detailLink otherwise.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.LiveStatusRes;
import com.velrodor.lh.sdk.tg.bean.TodayLiveData;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class TopCircleLiveClassAdapter extends RecyclerView.Adapter<TopCircleLiveClassAdapter.LiveClassHolder> {
    /**
     * Owned list; setDataList copies items in, so later changes to the caller's list do not reach
     * the adapter.
     */
    private final List<TodayLiveData> dataList = new ArrayList<>();
    private final Context context;

    public TopCircleLiveClassAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LiveClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveClassHolder(LayoutInflater.from(context).inflate(R.layout.top_circle_living_class_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveClassHolder holder, int position) {
        // Positions outside the list bind nothing, leaving the row's earlier content and tag.
        TodayLiveData todayLiveData = position >= 0 && position < dataList.size() ? dataList.get(position) : null;
        if (todayLiveData != null) {
            PicassoLoader.load(context, todayLiveData.coverImage).into(holder.thumbView);
            holder.titleView.setText(todayLiveData.name);
            PicassoLoader.load(context, todayLiveData.avatar).into(holder.avatarView);
            holder.lectureView.setText(todayLiveData.lecturerName);
            LiveViewHelper.setDateTimeText(holder.timeView, todayLiveData.liveDate, todayLiveData.startTime);
            // mutate() gives this row its own background state, so setting a color does not
            // recolor other views sharing the same drawable; the cast needs a GradientDrawable
            // background.
            GradientDrawable liveDrawable = (GradientDrawable) holder.liveStatusView.getBackground().mutate();
            // The badge look depends on both liveState and subscribeState; the button below uses
            // getBtnRes with the same pair.
            LiveStatusRes res = LiveStatusRes.getStatusRes(context, todayLiveData.liveState, todayLiveData.subscribeState);
            liveDrawable.setColor(res.statusColor);
            holder.liveStatusView.setCompoundDrawablesWithIntrinsicBounds(res.leftDrawable, null, null, null);
            holder.liveStatusView.setText(res.statusText);
            GradientDrawable drawable = (GradientDrawable) holder.btnView.getBackground().mutate();
            LiveStatusRes btnRes = LiveStatusRes.getBtnRes(context, todayLiveData.liveState, todayLiveData.subscribeState);
            drawable.setColor(btnRes.statusColor);
            holder.btnView.setText(btnRes.statusText);
            holder.btnView.setTextColor(btnRes.btnTextColor);

            // The tag is set last so the click handler sees the item now shown in this row.
            holder.itemView.setTag(todayLiveData);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A null list is ignored and keeps the current rows; an empty list clears them.
     */
    public void setDataList(List<TodayLiveData> list) {
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public static class LiveClassHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView thumbView;
        private final TextView titleView;
        private final ImageView avatarView;
        private final TextView lectureView;
        private final TextView liveStatusView;
        private final TextView timeView;
        private final TextView btnView;

        public LiveClassHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.top_circle_living_item_class_thumb);
            titleView = itemView.findViewById(R.id.top_circle_living_item_class_name);
            avatarView = itemView.findViewById(R.id.top_circle_living_item_class_photo);
            lectureView = itemView.findViewById(R.id.top_circle_living_item_class_teacher);
            liveStatusView = itemView.findViewById(R.id.top_circle_living_item_class_status);
            timeView = itemView.findViewById(R.id.top_circle_living_item_class_time);
            btnView = itemView.findViewById(R.id.top_circle_living_item_class_watch);
            btnView.setOnClickListener(this);
            thumbView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is null until the row has been bound to an item, and until then clicks do
            // nothing.
            TodayLiveData data = (TodayLiveData) itemView.getTag();
            Context context = v.getContext();
            if (data == null) {
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.top_circle_living_item_class_thumb) {
                UrlOpener.open(data.detailLink);
            } else if (viewId == R.id.top_circle_living_item_class_watch) {
                if (data.liveState == 0) {
                    // The appointment time is sent as liveDate and startTime joined by a space.
                    String dateStr = data.liveDate + " " + data.startTime;
                    // Blocks repeat taps while the appointment request runs.
                    v.setClickable(false);
                    LhApiClient.makeAppointment(data.id, dateStr, (success) -> {
                        // On success subscribeState is toggled: 0 becomes 1 and any other value
                        // becomes 0, with a toast for each case.
                        if (success) {
                            if (data.subscribeState == 0) {//预约
                                data.subscribeState = 1;
                                ToastBuilder.makeText(context, "您已预约成功，请按时回来观看课程", 0).show();
                            } else {//取消预约
                                data.subscribeState = 0;
                                ToastBuilder.makeText(context, "您已取消预约", 0).show();
                            }
                            // Only the button is redrawn here; the status badge keeps its earlier
                            // look until the row is bound again. A holder rebound to another item
                            // is left alone.
                            if (itemView.getTag() == data) {
                                GradientDrawable drawable = (GradientDrawable) btnView.getBackground().mutate();
                                LiveStatusRes btnRes = LiveStatusRes.getBtnRes(context, data.liveState, data.subscribeState);
                                drawable.setColor(btnRes.statusColor);
                                btnView.setText(btnRes.statusText);
                                btnView.setTextColor(btnRes.btnTextColor);
                            }
                        }
                        // Restored whatever the result, so a failed request can be tried again.
                        v.setClickable(true);
                    });
                } else {//去看直播
                    UrlOpener.open(data.detailLink);
                }
            }
        }
    }

}
