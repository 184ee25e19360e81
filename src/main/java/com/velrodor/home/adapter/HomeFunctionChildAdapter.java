/*
 * Shows one group's functions as icon cells with a name, an icon and an optional corner badge. In
 * normal mode, a tap records the function as recent and hands it to UserPrivilegeUtil. In edit
 * mode, a tap reaches the listener only when the cell's edit marker is visible, and the marker is
 * hidden for any function whose code already appears in the widget list. Any long press goes to
 * the listener. setIsEdit supplies the mode and the widget list and then rebinds.
 */
package com.velrodor.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.dp.FunctionRepository;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.taf.protocol.DataCenter.Widget;
import com.wanlong.gjd.R;

import java.util.List;

public class HomeFunctionChildAdapter extends RecyclerView.Adapter<HomeFunctionChildAdapter.HomeFunctionHolder> {
    private List<Function> mConfigIconInfoList;
    private Context mContext;

    private OnChildClickListener mClickCallBack;
    private boolean mIsEdit = false;
    private List<Function> mWidgetList;
    private Widget[] mWidgetsArray;

    public HomeFunctionChildAdapter(List<Function> configIconInfoList, Context context) {
        this.mConfigIconInfoList = configIconInfoList;
        this.mContext = context;
    }


    @Override
    public int getItemCount() {
        return mConfigIconInfoList.size();
    }

    public void setClickCallBack(OnChildClickListener clickCallBack) {
        this.mClickCallBack = clickCallBack;
    }
    /**
     * Sets both values and rebinds all cells, so the edit markers are recomputed.
     */
    public void setIsEdit( boolean isEdit,List<Function> widgetsArray){
        this.mIsEdit = isEdit;
        this.mWidgetList = widgetsArray;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull HomeFunctionHolder holder, int position) {
        Function configIconInfo = mConfigIconInfoList.get(position);
        String configIconTitle = configIconInfo.categoryName;
        holder.mHomeFunctionTitle.setText(configIconTitle);
        String configIconUrl = configIconInfo.icon;
        PicassoLoader load = PicassoLoader.load(mContext, configIconUrl);
        load.placeholder(R.drawable.up_common_default_circle_icon);
        load.error(R.drawable.up_common_default_circle_icon);
        load.into(holder.mHomeFunctionIcon);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click follows when the finger
                // lifts. mClickCallBack must be set before this.
                mClickCallBack.onLongClick();
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the marker's visibility acts as the tap filter: cells already in
                // mWidgetList have a hidden marker, and their taps do nothing.
                if(mIsEdit){
                    if (holder.mHomeEditImg.getVisibility() == View.GONE) {
                        // 不可点击
                    }else {
                        mClickCallBack.onItemClick(configIconInfo);
                    }
                }else {
                    // Outside edit mode the listener is never called; the function is recorded as
                    // recent before the click is handled.
                    FunctionRepository.addRecentFunction(configIconInfo);
                    UserPrivilegeUtil.handleFunctionClick(configIconInfo);
                }
            }
        });
        // The badge loads from the subscript URL. It is hidden when the URL is empty, so recycled
        // cells drop old badges.
        if (!TextUtils.isEmpty(configIconInfo.subscript)) {
            holder.mSubIconImg.setVisibility(View.VISIBLE);
            PicassoLoader picassoLoader = PicassoLoader.load(mContext, configIconInfo.subscript);
            picassoLoader.placeholder(R.drawable.up_common_default_circle_icon);
            picassoLoader.error(R.drawable.up_common_default_circle_icon);
            picassoLoader.into(holder.mSubIconImg);
        } else {
            holder.mSubIconImg.setVisibility(View.GONE);
        }
        // Order matters here: the marker is first shown for edit mode, then the matching loop
        // hides it. For example, with code "A" in mWidgetList, cell "A" ends hidden and cell "B"
        // stays visible in edit mode.
        holder.mHomeEditImg.setVisibility(mIsEdit ? View.VISIBLE: View.GONE);
        if(mWidgetList!= null && mWidgetList.size() > 0){
            final int len = mWidgetList.size();
            for(int i = 0;i<len;i++){
                // Matching compares only code values with TextUtils.equals, so two null codes
                // count as a match. The loop stops at the first hit.
                if (TextUtils.equals(configIconInfo.code, mWidgetList.get(i).code)) {
                    holder.mHomeEditImg.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public HomeFunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.policy_function_item, parent, false);
        return new HomeFunctionHolder(view);
    }

    /**
     * Holds the four views a cell binds: title, icon, corner badge and edit marker.
     */
    class HomeFunctionHolder extends RecyclerView.ViewHolder{
        private TextView mHomeFunctionTitle;
        private ImageView mHomeFunctionIcon;
        private ImageView mSubIconImg;
        private ImageView mHomeEditImg;
        public HomeFunctionHolder(@NonNull View itemView) {
            super(itemView);
            mHomeFunctionTitle = itemView.findViewById(R.id.mNameTv);
            mHomeFunctionIcon = itemView.findViewById(R.id.mIconIv);
            mHomeEditImg = itemView.findViewById(R.id.home_edit_img);
            mSubIconImg = itemView.findViewById(R.id.mMarkIconIv);
        }
    }
    /**
     * Implemented by HomeFunctionAdapter, which passes both events on to its own listener.
     */
    public interface OnChildClickListener{
        void onItemClick(Function iNewView);
        void onLongClick();
    }
}
