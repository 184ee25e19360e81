/*
 * Shows function groups as parent rows, each with a title and a nested five-column grid of its
 * second-level functions. Each bind builds a fresh HomeFunctionChildAdapter from the
 * privilege-filtered list. It passes down the current edit flag and widget list, and forwards the
 * child's item clicks and long presses to one OnFunctionClickListener. The setData and setEditor
 * calls update that shared state and rebind every row.
 */
package com.velrodor.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.home.view.GridSpaceItemDecoration;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.wanlong.gjd.R;

import java.util.List;

public class HomeFunctionAdapter extends RecyclerView.Adapter<HomeFunctionAdapter.HomeFunctionHolder> {
    /**
     * One entry per parent row. The list is used by reference, so it must be non-null for
     * getItemCount.
     */
    private List<FunctionData> mUpConfigIconLists;
    private Context mContext;
    private OnFunctionClickListener mClickCallBack;
    /**
     * Edit mode and the widget list are not read here. They are handed to each child adapter on
     * bind, so changing them needs a rebind to show.
     */
    private boolean mIsEdit = false;
    private List<Function> mWidgetList;
    private GridSpaceItemDecoration mGridSpaceItemDecoration;

    public HomeFunctionAdapter(Context context, List<FunctionData> upConfigIconLists) {
        this.mContext = context;
        this.mUpConfigIconLists = upConfigIconLists;
    }


    @Override
    public int getItemCount() {
        return mUpConfigIconLists.size();
    }

    public void setClickCallBack(OnFunctionClickListener clickCallBack) {
        this.mClickCallBack = clickCallBack;
    }

    /**
     * Replaces both edit mode and the widget list, then rebinds all rows. Each row then gets a new
     * child adapter built with the new values.
     */
    public void setData(boolean isEdit, List<Function> widgetsArray) {
        this.mIsEdit = isEdit;
        this.mWidgetList = widgetsArray;
        notifyDataSetChanged();
    }
    public void setEditor(boolean isEdit) {
        this.mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFunctionHolder holder, int position) {
        FunctionData upConfigIconInfo = mUpConfigIconLists.get(position);
        String configIconTitle = upConfigIconInfo.name;
        holder.mHomeFunctionTitle.setText(configIconTitle == null ? "" : configIconTitle);
        // secondNavbars must be non-null. Only a non-empty list gets a grid; otherwise the branch
        // below clears it.
        if (upConfigIconInfo.secondNavbars.size() > 0) {
            // Functions are filtered through UserPrivilegeUtil before display, so the child grid
            // can hold fewer items than secondNavbars.
            List<Function> mDatas = UserPrivilegeUtil.filterFunctions(upConfigIconInfo.secondNavbars);
            HomeFunctionChildAdapter homeFunctionChildAdapter = new HomeFunctionChildAdapter(mDatas, mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
            holder.mHomeFunctionRvChild.setLayoutManager(gridLayoutManager);
            int space = mContext.getResources().getDimensionPixelSize(R.dimen.up_function_item_space);
            // The decoration is added only when this child list has none yet, so
            // rebinding never stacks extra spacing on that child list.
            if (holder.mHomeFunctionRvChild.getItemDecorationCount() == 0) {
                // The field keeps only the most recently created decoration; each child list holds
                // its own instance.
                mGridSpaceItemDecoration = new GridSpaceItemDecoration(5, space, space);
                holder.mHomeFunctionRvChild.addItemDecoration(mGridSpaceItemDecoration);
            }
            holder.mHomeFunctionRvChild.setAdapter(homeFunctionChildAdapter);
            homeFunctionChildAdapter.setIsEdit(mIsEdit, mWidgetList);
            // Child events are forwarded unchanged, so mClickCallBack must be set before any icon
            // is tapped or long-pressed.
            homeFunctionChildAdapter.setClickCallBack(new HomeFunctionChildAdapter.OnChildClickListener() {
                @Override
                public void onItemClick(Function item) {
                    mClickCallBack.onItemClick(item);
                }

                @Override
                public void onLongClick() {
                    mClickCallBack.onLongClick();
                }
            });
        } else {
            // Clearing the adapter keeps a recycled row from showing icons left over from another
            // group.
            holder.mHomeFunctionRvChild.setAdapter(null);
        }

    }

    @NonNull
    @Override
    public HomeFunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_function_item_parent, parent, false);
        return new HomeFunctionHolder(view);
    }

    class HomeFunctionHolder extends RecyclerView.ViewHolder{
        TextView mHomeFunctionTitle;
        RecyclerView mHomeFunctionRvChild;
        public HomeFunctionHolder(@NonNull View itemView) {
            super(itemView);
            mHomeFunctionTitle = itemView.findViewById(R.id.home_function_title);
            mHomeFunctionRvChild = itemView.findViewById(R.id.home_function_rv_child);
        }
    }
    /**
     * Updates only the widget list and keeps the current edit mode.
     */
    public void setData(List<Function> widgetsArray) {
        this.mWidgetList = widgetsArray;
        notifyDataSetChanged();
    }
    public interface OnFunctionClickListener{
        void onItemClick(Function iNewView);
        void onLongClick();
    }
}
