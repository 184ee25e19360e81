/*
 * Dialog for choosing which optional-stock groups one stock belongs to. show() sends a logged-out
 * user to login without opening the dialog. Otherwise it loads the groups, puts type-0 groups
 * first, and marks each group whose type already holds the stock. OptGroupAdapter lists the groups
 * and toggles a group's type in its selected set when a row is tapped. After show, that set is the
 * same object as selectedGroupIds. Done sends the selected types to
 * OptionalDataApi.setStockGroups, shows a toast based on the result code and dismisses. show
 * relies on groupAdapter, which initView creates.
 */
package com.velrodor.optional.dialog;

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

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPMaxHRecyclerView;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.optional.DimenIds;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.StringIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.RecordInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 编辑自选股弹窗
 */
public class UPOptionalEditOptDialog extends BaseOptGroupDialog implements View.OnClickListener {
    private StockQuote stock;
    /**
     * Holds group types, not row positions, for the groups that contain the stock; the adapter's
     * toggles change this same set.
     */
    private Set<Integer> selectedGroupIds;
    private OptGroupAdapter groupAdapter;

    public UPOptionalEditOptDialog(Context context, StockQuote stock) {
        super(context);
        this.stock = stock;
    }

    @Override
    int getLayoutId() {
        return LayoutIds.up_optional_edit_opt_group_dialog_layout;
    }

    @Override
    public void show() {
        // Returns before super.show, so a logged-out user never sees the dialog.
        if (!UserApi.isLoggedIn(context)) {
            RouterUtil.openLoginWithFlags(context);
            return;
        }
        super.show();
        List<RecordInfo> list = OptionalDataApi.getGroups(context);
        List<RecordInfo> groups = new ArrayList<>();
        // Type-0 groups are inserted at index 0 and the rest are appended. Types [3,0,5] become
        // [0,3,5]; several type-0 groups would end up in reverse of their loaded order.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == 0) {
                groups.add(0, list.get(i));
            } else {
                groups.add(list.get(i));
            }
        }
        selectedGroupIds = new HashSet<>();
        if (groups.size() > 0) {
            for (RecordInfo group : groups) {
                // A null stock leaves every group unselected.
                if (stock != null && OptionalDataApi.hasOptionalDataOfType(context, stock.setCode, stock.code, group.type)) {
                    selectedGroupIds.add(group.type);
                }
            }
        }
        groupAdapter.setData(groups, selectedGroupIds);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.up_optional_edit_opt_group_edit_cancel) {
            dismiss();
        } else if (id == ViewIds.up_optional_edit_opt_group_done) {
            // A fresh list copied from a HashSet, so its order is not defined.
            List<Integer> list = groupAdapter.getSelectedGroups();
            if (stock != null) {
                OptionalDataApi.setStockGroups(context, stock.setCode, stock.code, stock.name, list, new ResultCallback() {
                    @Override
                    public void onResult(int i) {
                        // A result of 0 counts as success and any other value as failure; the
                        // dialog is dismissed either way.
                        if (i == 0) {
                            if (OptionalDataApi.hasOptionalDataOfType(context, stock.setCode, stock.code, 0)) {
                                ToastBuilder.makeText(context, context.getString(StringIds.up_optional_opt_stock_success), 0).show();
                            } else {
                                ToastBuilder.makeText(context, context.getString(StringIds.up_optional_opt_stock_success), 0).show();
                            }
                        } else {
                            ToastBuilder.makeText(context, StringIds.up_optional_add_opt_group_failed, 0).show();
                        }
                        dismiss();
                    }
                });
            }
        } else if (id == ViewIds.up_optional_edit_opt_group_new) {
            // Opens the name dialog for the same stock and closes this one.
            new OptGroupNameDialog(context, stock).show();
            dismiss();
        }
    }

    @Override
    void initView(View view) {
        UPMaxHRecyclerView mRecyclerView = view.findViewById(ViewIds.up_optional_edit_opt_group_recycler_view);
        // The maximum height is three times the item-height dimension; for example, 48 px items
        // give 144 px.
        int maxHeight = view.getContext().getResources().getDimensionPixelOffset(DimenIds.up_optional_dialog_item_height) * 3;
        mRecyclerView.setMaxHeight(maxHeight);
        groupAdapter = new OptGroupAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(groupAdapter);
        view.findViewById(ViewIds.up_optional_edit_opt_group_edit_cancel).setOnClickListener(this);
        view.findViewById(ViewIds.up_optional_edit_opt_group_done).setOnClickListener(this);
        view.findViewById(ViewIds.up_optional_edit_opt_group_new).setOnClickListener(this);
    }

    private class OptGroupAdapter extends RecyclerView.Adapter<OptGroupHolder> implements View.OnClickListener {
        private List<RecordInfo> groups;
        private Set<Integer> selectedGroups;

        OptGroupAdapter() {
            selectedGroups = new HashSet<>();
        }

        @Override
        public int getItemCount() {
            return groups == null ? 0 : groups.size();
        }

        public List<Integer> getSelectedGroups() {
            // Copied so callers cannot change the adapter's set.
            return new ArrayList<>(selectedGroups);
        }


        @Override
        public void onClick(View v) {
            // The tag is the group's type, set in onBindViewHolder, so a tap toggles that type;
            // the int is boxed again for contains, remove and add.
            if (v.getTag() != null) {
                int id = (int) v.getTag();
                if (selectedGroups.contains(id)) {
                    selectedGroups.remove(id);
                } else {
                    selectedGroups.add(id);
                }
                // Rebinds all rows so each selected state and check icon matches the set.
                notifyDataSetChanged();
            }
        }

        public void setData(List<RecordInfo> groups, Set<Integer> selected) {
            this.groups = groups;
            this.selectedGroups = selected;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull OptGroupHolder holder, int position) {
            // Guards against a position beyond the list; getItemCount is 0 while groups is null.
            if (position < getItemCount()) {
                // Only the first row is relabelled, and only when its title equals this literal;
                // every other row shows its title as is.
                if (position == 0 && TextUtils.equals("自选股", groups.get(position).title)) {
                    holder.groupName.setText("我的自选");
                } else {
                    holder.groupName.setText(groups.get(position).title);
                }
                if (selectedGroups.contains(groups.get(position).type)) {
                    holder.groupName.setSelected(true);
                    holder.selectIC.setVisibility(View.VISIBLE);
                } else {
                    holder.groupName.setSelected(false);
                    holder.selectIC.setVisibility(View.GONE);
                }
                // Stores the type so the shared click listener knows which group was tapped.
                holder.itemView.setTag(groups.get(position).type);
            }
        }

        @NonNull
        @Override
        public OptGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.up_optional_edit_opt_group_edit_item, parent, false);
            // Every row shares the adapter itself as click listener and tells rows apart by tag.
            view.setOnClickListener(this);
            return new OptGroupHolder(view);
        }
    }

    private class OptGroupHolder extends RecyclerView.ViewHolder {
        TextView groupName;
        ImageView selectIC;

        public OptGroupHolder(@NonNull View itemView) {
            super(itemView);
            groupName = itemView.findViewById(ViewIds.up_optional_edit_opt_group_dialog_item_name);
            selectIC = itemView.findViewById(ViewIds.up_optional_edit_opt_group_dialog_item_select_ic);
        }
    }
}
