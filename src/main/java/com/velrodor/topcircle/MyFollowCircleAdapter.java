/*
 * Binds the followed circles into a strip of avatar cells. The activity pushes a fresh list
 * through setDataList, and each bind loads the avatar, the name and two status badges. The circle
 * record is stored as the avatar's tag, so the static holder can open that circle's detail page on
 * tap without holding a reference to the adapter.
 */
package com.velrodor.topcircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.image.PicassoLoader;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶圈我的关注-圈子列表布局
 */
public class MyFollowCircleAdapter extends RecyclerView.Adapter<MyFollowCircleAdapter.MyFollowHolder> {
    private final Context context;
    /**
     * Owned by the adapter and refilled only by setDataList, which copies the entries in, so later
     * structural changes to the caller's list do not alter what is shown.
     */
    private final List<CircleInfo> dataList = new ArrayList<>();

    public MyFollowCircleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces every row at once; the argument must not be null because addAll throws on null,
     * which is why the activity checks the response list before calling this.
     */
    public void setDataList(List<CircleInfo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyFollowHolder holder, int index) {
        CircleInfo data = dataList.get(index);
        holder.avatarView.setTag(data); // 将数据传递在 tag 属性上方便点击事件响应
        PicassoLoader.load(context, data.circleAvatar).into(holder.avatarView);
        holder.nameView.setText(data.circleName);

        // Example: liveStatus 1 shows the live badge and hides the VIP badge; liveStatus 0 with
        // freeFlag false hides the live badge and shows the VIP badge.
        holder.livingStatusView.setVisibility(data.liveStatus == 1 ? View.VISIBLE : View.GONE);
        // 只有是 VIP 圈子并且当前不在直播状态下才显示 ICON 图标
        holder.avatarVipView.setVisibility((data.liveStatus == 1 || data.freeFlag) ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public MyFollowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyFollowHolder(LayoutInflater.from(context).inflate(R.layout.my_follow_trend_list_item_view, parent, false));
    }

    public static class MyFollowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView avatarView;
        private final TextView nameView;
        private final ImageView livingStatusView;
        private final ImageView avatarVipView;

        public MyFollowHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.my_follow_trend_list_item_avatar);
            nameView = itemView.findViewById(R.id.my_follow_trend_list_item_name);
            livingStatusView = itemView.findViewById(R.id.my_follow_trend_list_item_living_status);
            avatarVipView = itemView.findViewById(R.id.my_follow_trend_list_item_vip_flag);

            avatarView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The record is read back from the tapped avatar's tag; a missing tag, such as on a
            // cell tapped before any bind, is ignored.
            CircleInfo info = (CircleInfo) v.getTag();
            if (info != null) {
                RouterUtil.openTopCircleDetail(v.getContext(), info.id);
            }
        }
    }
}
