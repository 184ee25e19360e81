/*
 * Lists the user's chosen home functions in a RecyclerView that has a normal mode and an edit
 * mode. In normal mode a tap records the function as recent and opens it. In edit mode every row
 * shows a delete badge, and a tap removes the item unless exactly nine remain, telling
 * OnFunctionClickListener first. A long press on any row is passed to the listener. The adapter
 * changes the list it was given, so getWidgetList returns the caller's own list with these edits.
 */
package com.velrodor.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.dp.FunctionRepository;
import com.velrodor.lh.sdk.entity.home.Function;
import com.wanlong.gjd.R;

import java.util.List;

public class HomeMyFunctionAdapter extends RecyclerView.Adapter<HomeMyFunctionAdapter.HomeFunctionHolder> {

    private Context mContext;
    private OnFunctionClickListener mClickCallBack;
    /**
     * Held by reference, not copied; addWidget and removal in edit mode change the caller's list.
     */
    private List<Function> mWidgetList;
    /**
     * Switches both the visibility of the delete badge and what a tap on a row does.
     */
    private boolean mIsEditor = false;

    public HomeMyFunctionAdapter(List<Function> widgetList, Context ctx) {
        mWidgetList = widgetList;
        this.mContext = ctx;
    }

    public HomeMyFunctionAdapter(List<Function> widgetList, Activity ctx) {
        mWidgetList = widgetList;
        this.mContext = ctx;
    }

    public void addWidget(Function widget) {
        mWidgetList.add(widget);
        // Rebinds every row, so the click lambdas capture the current list state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mWidgetList.size();
    }

    public List<Function> getWidgetList() {
        return mWidgetList;
    }

    public void setClickCallBack(OnFunctionClickListener mClickCallBack) {
        this.mClickCallBack = mClickCallBack;
    }

    public void setEditor(boolean editor) {
        mIsEditor = editor;
        // A full rebind is needed because every row's delete badge and tap behaviour depend on
        // this flag.
        notifyDataSetChanged();
    }

    public void setWidgetList(List<Function> list) {
        mWidgetList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFunctionHolder holder, int position) {
        Function item = mWidgetList.get(position);

        holder.mHomeFunctionTitle.setText(item.categoryName);
        // 设置删除的图标
        holder.mHomeEditImg.setImageResource(R.drawable.home_del_function);
        holder.mHomeEditImg.setVisibility(mIsEditor ? View.VISIBLE : View.GONE);
        // A missing or failed icon shows the default circle icon, both as placeholder and on
        // error.
        PicassoLoader icon_loader = PicassoLoader.load(mContext, item.icon);
        icon_loader.placeholder(R.drawable.up_common_default_circle_icon);
        icon_loader.error(R.drawable.up_common_default_circle_icon);
        icon_loader.into(holder.mHomeFunctionIcon);
        // The badge is hidden when there is no subscript URL, so a recycled row does not keep a
        // previous item's badge.
        if(!TextUtils.isEmpty(item.subscript)) {
            holder.mSubIconImg.setVisibility(View.VISIBLE);
            PicassoLoader subscript_loader = PicassoLoader.load(mContext, item.subscript);
            subscript_loader.placeholder(R.drawable.up_common_default_circle_icon);
            subscript_loader.error(R.drawable.up_common_default_circle_icon);
            subscript_loader.into(holder.mSubIconImg);
        }else {
            holder.mSubIconImg.setVisibility(View.GONE);
        }
        holder.itemView.setOnLongClickListener(v -> {
            // mClickCallBack must be set before any long press. Returning true consumes the long
            // press so no click follows it.
            mClickCallBack.onLongClick();
            return true;
        });
        holder.itemView.setOnClickListener(v -> {
            if (mIsEditor) {
                // Removal is refused with a toast when exactly nine items remain; with ten items
                // one can be removed, and after that taps only show the toast.
                if (mWidgetList.size() == 9) {
                    ToastBuilder.makeText(mContext, "首页功能图标数量至少9个", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener is told before the item leaves the list; the removal is by object,
                // not by position, and is followed by a full rebind.
                mClickCallBack.onItemRemoveRequested(item);
                mWidgetList.remove(item);
                notifyDataSetChanged();
            } else {
                // Outside edit mode the function is first recorded as recent and then opened.
                FunctionRepository.addRecentFunction(item);
                UserPrivilegeUtil.handleFunctionClick(item);
            }
        });
    }

    @NonNull
    @Override
    public HomeFunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.home_function_item_child, parent, false);
       return new HomeFunctionHolder(view);
    }

    /**
     * Must be set with setClickCallBack before rows are tapped: the long-press handler calls
     * onLongClick, and edit-mode removal calls onItemRemoveRequested.
     */
    public interface OnFunctionClickListener {
        void onLongClick();

        void onItemRemoveRequested(Function item);
    }

    class HomeFunctionHolder extends RecyclerView.ViewHolder {

        private ImageView mHomeFunctionIcon, mHomeEditImg,mSubIconImg;
        private TextView mHomeFunctionTitle;

        public HomeFunctionHolder(@NonNull View itemView) {
            super(itemView);
            mHomeFunctionTitle = itemView.findViewById(R.id.home_function_title);
            mHomeFunctionIcon = itemView.findViewById(R.id.home_function_icon);
            mHomeEditImg = itemView.findViewById(R.id.home_edit_img);
            mSubIconImg = (ImageView) itemView.findViewById(R.id.home_sub_icon_img);
        }
    }
}
