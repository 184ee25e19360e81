/*
 * Lists further profile functions as RecyclerView rows, each with a title, an icon, optional
 * version text and an optional red dot. setData and setUpdate both call notifyDataSetChanged,
 * which rebinds every row through onBindViewHolder. A row click passes that row's icon URL to the
 * ItemClickListener set by the owner.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.entity.MineIcon;

import java.util.ArrayList;
import java.util.List;

public class MineMoreFunctionAdapter extends RecyclerView.Adapter<MineMoreFunctionAdapter.ViewHolder> {

    private final List<MineIcon> mDataList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * When true, the red dot shows on the row at position 2 only.
     */
    private boolean isUpdate = false;
    private final Context context;


    public MineMoreFunctionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<MineIcon> list) {
        // A null or empty list is ignored and the current rows stay.
        if (list == null || list.isEmpty()) return;
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setUpdate(boolean update) {
        this.isUpdate = update;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final MineIcon icon = mDataList.get(i);
        final String iconImgUrl = icon.iconImgUrl;

        holder.titleView.setText(icon.name);
        if (isUpdate && i == 2) {
            holder.redTips.setVisibility(View.VISIBLE);
        } else {
            holder.redTips.setVisibility(View.GONE);
        }
        // Only the row whose title equals the upgrade string resource shows "v " followed by the
        // installed version name; every other row clears the text so a recycled holder drops it.
        if (TextUtils.equals(icon.name, AppContextHolder.getInstance().getResources().getString(StringRes2.up_user_upgrade))) {
            holder.mRightTv.setText(String.format("v %s", StatusBarUtils.getVersionName(context)));
        } else {
            holder.mRightTv.setText("");
        }


        // A URL loads with the default circle as placeholder and error image; without one the
        // local drawable id is used, or the default circle when the id is 0.
        if (!TextUtils.isEmpty(iconImgUrl)) {
            if (!iconImgUrl.equals(holder.iconView.getTag())) {
                PicassoLoader loader = PicassoLoader.load(context, iconImgUrl);
                loader.placeholder(DrawableResources.up_common_default_circle_icon);
                loader.error(DrawableResources.up_common_default_circle_icon);
                loader.into(holder.iconView);
            }
        } else {
            PicassoLoader.load(context, icon.icon == 0 ? DrawableResources.up_common_default_circle_icon : icon.icon).into(holder.iconView);
        }


        // A new listener per bind captures this row's icon; itemClickListener is read at click
        // time, so it can be set after binding, and clicks do nothing while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.itemClickListener(icon.url);
                }
            }
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes2.up_user_more_function_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        View redTips;
        TextView mRightTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.up_mine_function_item_title);
            iconView = itemView.findViewById(ViewIds.up_mine_function_icon_iv);
            redTips = itemView.findViewById(ViewIds.up_red_tips);
            mRightTv = itemView.findViewById(ViewIds.mRightTv);
        }
    }

    public interface ItemClickListener {
        void itemClickListener(String url);
    }
}
