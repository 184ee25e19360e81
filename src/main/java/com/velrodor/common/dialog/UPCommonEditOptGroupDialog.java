/*
 * Lets a logged-in user choose which optional-stock groups one stock belongs to. show sends users
 * who are not logged in to the login screen; otherwise it loads the groups and moves type-0 groups
 * to the front. It then marks the groups that already contain the stock and hands both to the
 * adapter. Tapping a row toggles its group type in a shared set. Done sends that set to
 * OptionalDataApi.setStockGroups, shows a toast, tells the listener whether the stock is still in
 * the type-0 group, and closes the dialog. optGroupAdapter is created in bindView, so show relies
 * on bindView having run before it calls setData.
 */
package com.velrodor.common.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPMaxHRecyclerView;
import com.velrodor.common.CommonDimenIds;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.StringRes2;
import com.velrodor.common.ViewIds;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.h2.account.model.RecordInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 编辑自选组的dailog
 */

public class UPCommonEditOptGroupDialog extends BaseDialog implements View.OnClickListener{
    /**
     * Supplies setCode, code and name for every group query and update.
     */
    private StockQuote stockInfo;
    private UPCommonEditOptGroupDialog.OptGroupAdapter optGroupAdapter;
    /**
     * Holds RecordInfo.type values, which serve as the group keys; the adapter is given this same
     * set and changes it in place.
     */
    private Set<Integer> selectedGroupIds;
    private OnOptGroupChangedListener resultListener;
    public UPCommonEditOptGroupDialog(Activity context,  StockQuote stockInfo) {
        super(context);
        this.stockInfo = stockInfo;
    }

    @Override
    public void show() {
        if(!UserApi.isLoggedIn(activity)){
            RouterUtil.openLoginWithFlags(activity);
            return ;
        }
        super.show();
        List<RecordInfo> stockOptGroups = OptionalUtils.loadGroups(activity);
        List<RecordInfo> newList = new ArrayList<>();
        //类型为0的分组排在最前面
        for(int i = 0; i < stockOptGroups.size(); i++){
            if(stockOptGroups.get(i).type == 0){
                newList.add(0, stockOptGroups.get(i));
            }else {
                newList.add(stockOptGroups.get(i));
            }
        }
        // A fresh set on each show discards toggles left over from an earlier showing.
        selectedGroupIds = new HashSet<>();
        if(newList.size()>0){
            for(RecordInfo info : newList){
                // One membership query per group decides which rows start checked.
                if(OptionalDataApi.hasOptionalDataOfType(activity, stockInfo.setCode, stockInfo.code, info.type)){
                    selectedGroupIds.add(info.type);
                }
            }
        }
        optGroupAdapter.setData(newList, selectedGroupIds);
    }

    @Override
    public void onClick(View v) {
        final int reId = v.getId();
        if(reId ==  ViewIds.up_market_sdi_opt_group_edit_cancel){
            dismiss();
        }else if(reId ==  ViewIds.up_market_sdi_opt_group_edit_done){
                // The list copies the set, so its order follows HashSet iteration, not the order
                // of the rows on screen.
                List<Integer> selectedGroup = optGroupAdapter.getSelectedGroups();
                OptionalDataApi.setStockGroups(activity, stockInfo.setCode, stockInfo.code, stockInfo.name, selectedGroup, new ResultCallback() {
                @Override
                public void onResult(int code) {
                    if(code == 0){
                        ToastBuilder.makeText(activity, activity.getString(StringRes2.up_common_opt_stock_success), Toast.LENGTH_SHORT).show();

                        // Checked after the update, so the listener learns whether the stock is
                        // still in the type-0 group under the new choice.
                        boolean result = OptionalDataApi.hasOptionalDataOfType(activity, stockInfo.setCode, stockInfo.code, 0);
                        if(resultListener != null){
                            resultListener.onOptGroupChanged(result);
                        }
                    }else{
                        ToastBuilder.makeText(activity,  StringRes2.up_common_optional_add_failed, Toast.LENGTH_SHORT).show();
                    }
                    // Closes the dialog on success and on failure, once the result has been shown.
                    dismiss();
                }
            });
        }else if(reId ==  ViewIds.up_market_sdi_opt_group_new){
            // The new-group dialog replaces this one instead of stacking on top of it.
            NewOptGroupDialog optGroupDialog = new NewOptGroupDialog(activity, stockInfo);
            optGroupDialog.show();
            dismiss();
        }
    }

    @Override
    public void bindView(View view) {
        UPMaxHRecyclerView recyclerView = (UPMaxHRecyclerView) view.findViewById(ViewIds.up_market_stock_opt_group_recycler_view);
        DisplayUtils.init(view.getContext());
        // Caps the list at three item heights, so a fourth group and beyond are reached by
        // scrolling.
        recyclerView.setMaxHeight(view.getContext().getResources().getDimensionPixelOffset(CommonDimenIds.up_common_stock_dialog_item_height) * 3);
        optGroupAdapter = new OptGroupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(optGroupAdapter);
        view.findViewById(ViewIds.up_market_sdi_opt_group_edit_cancel).setOnClickListener(this);
        view.findViewById(ViewIds.up_market_sdi_opt_group_edit_done).setOnClickListener(this);
        view.findViewById(ViewIds.up_market_sdi_opt_group_new).setOnClickListener(this);
    }


    @Override
    public int getLayoutResId() {
        return LayoutIds.up_common_stock_edit_opt_group_dialog_layout;
    }

    private class OptGroupAdapter extends RecyclerView.Adapter<UPCommonEditOptGroupDialog.OptGroupHolder> implements View.OnClickListener{
            private List<RecordInfo> groups;
            /**
             * Replaced by the set given to setData, so toggles here also change the dialog's
             * selectedGroupIds.
             */
            private Set<Integer> selectedGroups = new HashSet<>();

            public List<Integer> getSelectedGroups(){
                return new ArrayList<>(selectedGroups);
            }

        @Override
        public void onClick(View v) {
            // The tag is set only in onBindViewHolder, so a row that has not been bound yet
            // ignores taps.
            if(v.getTag() != null) {
                // The tag holds the group type, so toggling adds or removes that type, and every
                // row is redrawn to update its check icon.
                int groupid = (int) v.getTag();
                if (selectedGroups.contains(groupid)) {
                    selectedGroups.remove(groupid);
                } else {
                    selectedGroups.add(groupid);
                }
                notifyDataSetChanged();
            }
        }

            public void setData(List<RecordInfo> groups, Set<Integer> selectedGroups){
                this.groups = groups;
                this.selectedGroups = selectedGroups;
                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                return groups == null ? 0 : groups.size();
            }

            @Override
            public void onBindViewHolder(@NonNull UPCommonEditOptGroupDialog.OptGroupHolder holder, int position) {
                // Guards against a position past the current list after the data has been
                // replaced.
                if(position < getItemCount()){
                    holder.groupName.setText(groups.get(position).title);
                    if(selectedGroups.contains(groups.get(position).type)){
                        holder.groupName.setSelected(true);
                        holder.selectIC.setVisibility(View.VISIBLE);
                    }else{
                        holder.groupName.setSelected(false);
                        holder.selectIC.setVisibility(View.GONE);
                    }
                    // Stores the group type for onClick to read back when this row is tapped.
                    holder.itemView.setTag(groups.get(position).type);
                }
            }

            @NonNull
            @Override
            public UPCommonEditOptGroupDialog.OptGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(activity).inflate(LayoutIds.up_common_stock_opt_group_edit_item, parent, false);
                // All rows share the adapter as their click handler, and it tells rows apart by
                // their tag.
                view.setOnClickListener(this);
                return new UPCommonEditOptGroupDialog.OptGroupHolder(view);
            }
        }

    private class OptGroupHolder extends RecyclerView.ViewHolder {
        TextView groupName;
        ImageView selectIC;
        public OptGroupHolder(@NonNull View itemView) {
            super(itemView);
            groupName = (TextView)itemView.findViewById(ViewIds.up_market_opt_group_dialog_item_name);
            selectIC = (ImageView) itemView.findViewById(ViewIds.up_market_opt_group_dialog_item_select_ic);
        }
    }
    /**
     * isOptional is true when the stock still belongs to the type-0 group after saving.
     */
    public interface OnOptGroupChangedListener{
        void onOptGroupChanged(boolean isOptional);
    }
}
