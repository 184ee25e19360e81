/*
 * Shows a list of home functions, each row with its category name, an icon and an optional
 * subscript badge loaded through PicassoLoader. The shown list starts as the list given to the
 * constructor. setAllList can later swap each entry for the full-list entry with the same code and
 * drop the ones UserPrivilegeUtil filters out, while setWidgetList replaces the list outright. A
 * tap records the function as recent and passes it to UserPrivilegeUtil, and a long press goes to
 * the registered OnItemLongClickCallback with no item details.
 */
package com.velrodor.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.image.PicassoLoader;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.lh.sdk.dp.FunctionRepository;
import com.velrodor.lh.sdk.entity.home.Function;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class HomeRecentFunctionAdapter extends RecyclerView.Adapter<HomeRecentFunctionAdapter.HomeFunctionHolder> {
    /**
     * Rows currently shown, replaced wholesale by setWidgetList or by a non-empty result of
     * setAllList.
     */
    private List<Function> mWidgetList;
    /**
     * Full function list from the last setAllList call, kept even when that call returns early.
     */
    private List<Function> mAllList;
    private Context mContext;
    private OnItemLongClickCallback mClickCallBack;

    public HomeRecentFunctionAdapter(List<Function> widgetList, Activity mContext) {
        this.mWidgetList = widgetList;
        this.mContext = mContext;
    }


    @Override
    public int getItemCount() {
        return mWidgetList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAllList(List<Function> allList) {
        this.mAllList = allList;
        // Nothing is rebuilt when CommonUtil.isNotEmptyCollection rejects either list, so the
        // shown rows stay as they were.
        if (!CommonUtil.isNotEmptyCollection(this.mWidgetList) || !CommonUtil.isNotEmptyCollection(this.mAllList)) {
            return;
        }
        List<Function> newList = new ArrayList<>();
        // Rebuilds in widget-list order, taking every full-list entry whose code matches. A code
        // missing from the full list drops out, and a code repeated there appears repeatedly.
        // Example: widget codes [A, B] against full list [B, C, A] gives [A, B], built from the
        // full-list objects.
        for (Function function : this.mWidgetList) {
            for (Function homeData : this.mAllList) {
                if (TextUtils.equals(function.code, homeData.code)) {
                    newList.add(homeData);
                }
            }
        }

        List<Function> list = UserPrivilegeUtil.filterFunctions(newList);
        // An empty filtered result keeps the old rows and skips the refresh; otherwise a copy
        // becomes the shown list.
        if (CommonUtil.isNotEmptyCollection(list)) {
            this.mWidgetList = new ArrayList<>(list);
            notifyDataSetChanged();
        }
    }

    public void setClickCallBack(OnItemLongClickCallback clickCallBack) {
        this.mClickCallBack = clickCallBack;
    }

    /**
     * Replaces the rows directly and refreshes everything, without the code matching or privilege
     * filter of setAllList.
     */
    public void setWidgetList(List<Function> widgetList) {
        this.mWidgetList = widgetList;
        notifyDataSetChanged();

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull HomeFunctionHolder holder, int position) {
        Function function = this.mWidgetList.get(position);
        holder.mHomeFunctionTitle.setText(function.categoryName);
        PicassoLoader picassoLoader = PicassoLoader.load(this.mContext, function.icon);
        picassoLoader.placeholder(R.drawable.up_common_default_circle_icon);
        picassoLoader.error(R.drawable.up_common_default_circle_icon);
        picassoLoader.into(holder.mHomeFunctionIcon);
        // The badge is hidden explicitly when there is no subscript, so a recycled row cannot keep
        // the previous item's badge.
        if (!TextUtils.isEmpty(function.subscript)) {
            holder.mSubIconImg.setVisibility(View.VISIBLE);
            PicassoLoader subscriptLoader = PicassoLoader.load(this.mContext, function.subscript);
            subscriptLoader.placeholder(R.drawable.up_common_default_circle_icon);
            subscriptLoader.error(R.drawable.up_common_default_circle_icon);
            subscriptLoader.into(holder.mSubIconImg);
        } else {
            holder.mSubIconImg.setVisibility(View.GONE);
        }

        holder.itemView.setOnLongClickListener(v -> {
            mClickCallBack.onItemLongClick();
            return true;
        });

        // The listener captures the function bound at this position; it is recorded as recent
        // before UserPrivilegeUtil handles the click.
        holder.itemView.setOnClickListener(v -> {
            FunctionRepository.addRecentFunction(function);
            UserPrivilegeUtil.handleFunctionClick(function);
        });
    }

    @NonNull
    @Override
    public HomeFunctionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new HomeFunctionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_function_item_child, viewGroup, false));
    }

    class HomeFunctionHolder extends RecyclerView.ViewHolder {
        private TextView mHomeFunctionTitle;
        private ImageView mHomeFunctionIcon;
        private ImageView mSubIconImg;

        public HomeFunctionHolder(@NonNull View itemView) {
            super(itemView);
            mHomeFunctionTitle = itemView.findViewById(R.id.home_function_title);
            mHomeFunctionIcon = itemView.findViewById(R.id.home_function_icon);
            mSubIconImg = itemView.findViewById(R.id.home_sub_icon_img);

        }
    }

    public interface OnItemLongClickCallback {
        void onItemLongClick();
    }
}
