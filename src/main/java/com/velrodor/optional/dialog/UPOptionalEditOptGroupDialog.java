/*
 * Bottom dialog for choosing which groups one stock belongs to, with a way to create a new group
 * and place the stock in it. setGroupInfo loads the groups and builds OptGroupAdapter. The
 * adapter's list of selected type ids starts with the groups already holding the stock and is
 * toggled by row clicks. Done sends that list to OptionalDataApi.setStockGroups and to the
 * OptGroupSelectListener. New opens a reused UPOptionalNewOptGroupDialog, whose confirm goes
 * through NameInputListener, GroupAddCallback and GroupAddResultCallback to create the group,
 * broadcast it and add the stock. show needs a logged-in user; otherwise it opens login.
 */
package com.velrodor.optional.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPMaxHRecyclerView;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.optional.DimenIds;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.StringIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.ProgressListener;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑自选
 *
 */
public class UPOptionalEditOptGroupDialog extends BaseOptGroupDialog implements View.OnClickListener {
    /**
     * Stock whose groups are edited. It is set by setGroupInfo, which must run before show, since
     * the done handler and the new-group chain read it.
     */
    OptionalStock groupInfo;
    private UPMaxHRecyclerView recyclerView;
    private OptGroupSelectListener listener;
    private OptGroupAdapter adapter;

    /**
     * Created on the first New click and reused afterwards, keeping its listener and its views.
     */
    UPOptionalNewOptGroupDialog newGroupDialog;

    public UPOptionalEditOptGroupDialog(Context context, OptGroupSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void show() {
        if (!UserApi.isLoggedIn(context)) {
            RouterUtil.openLoginWithFlags(context);
            return;
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.up_optional_edit_opt_group_done) {
            List<Integer> selectedIds = adapter.mSelectedDataList;
            List<String> selectedNames = adapter.mSelectedNames;
            OptionalDataApi.setStockGroups(context, groupInfo.marketId, groupInfo.code, groupInfo.name, selectedIds, new ResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    if (errorCode == 0) {
                        String prefix = context.getString(StringIds.up_optional_edit_opt_group_succeed);
                        String msg;
                        msg = prefix;
                        ToastBuilder.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        ToastBuilder.makeText(context, StringIds.up_optional_edit_opt_group_failed, Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                }
            });

            // The listener gets the adapter's own list object, which row clicks keep changing, and
            // is called before setStockGroups reports back.
            if (listener != null) {
                listener.onSelected(adapter.mSelectedDataList);
            }
        } else if (id == ViewIds.up_optional_edit_opt_group_new) {
            if (newGroupDialog == null) {
                newGroupDialog = new UPOptionalNewOptGroupDialog(context);
                newGroupDialog.setListener(new NameInputListener(this));
            }
            newGroupDialog.show();
        }
        dismiss();
    }

    @Override
    int getLayoutId() {
        return LayoutIds.up_optional_edit_opt_group_dialog_layout;
    }

    @Override
    void initView(View view) {
        recyclerView = view.findViewById(ViewIds.up_optional_edit_opt_group_recycler_view);
        // Caps the list height at three item heights; with more groups the list scrolls.
        recyclerView.setMaxHeight(view.getContext().getResources().getDimensionPixelOffset(DimenIds.up_optional_dialog_item_height) * 3);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        view.findViewById(ViewIds.up_optional_edit_opt_group_edit_cancel).setOnClickListener(this);
        view.findViewById(ViewIds.up_optional_edit_opt_group_done).setOnClickListener(this);
        view.findViewById(ViewIds.up_optional_edit_opt_group_new).setOnClickListener(this);

    }

    public void setGroupInfo(OptionalStock optionalStock) {
        groupInfo = optionalStock;

        // A fresh adapter is built on every call, so the selection restarts from the groups that
        // currently hold the stock; a null group list becomes empty.
        adapter = new OptGroupAdapter(optionalStock, OptionalUtils.loadGroups(context));
        recyclerView.setAdapter(adapter);
    }

    private class OptGroupAdapter extends RecyclerView.Adapter<OptGroupHolder> implements View.OnClickListener {

        /**
         * Type ids of checked groups; mSelectedNames holds their titles in the same order they
         * were added.
         */
        private List<Integer> mSelectedDataList = new ArrayList<Integer>();
        private List<String> mSelectedNames = new ArrayList<String>();
        private List<RecordInfo> mDataList;

        public OptGroupAdapter(OptionalStock groupInfo, List<RecordInfo> infos) {
            if (infos == null) {
                infos = new ArrayList<>();
            }
            mDataList = infos;
            for (RecordInfo info : infos) {
                // Preselects each group that already contains this stock, so Done with no changes
                // resends the current membership.
                if (OptionalDataApi.hasOptionalDataOfType(context, groupInfo.marketId, groupInfo.code, info.type)) {
                    mSelectedDataList.add(info.type);
                    mSelectedNames.add(info.title);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                int position = (int) v.getTag();
                if (position < mDataList.size()) {
                    Integer type = mDataList.get(position).type;
                    if (mSelectedDataList.contains(type)) {
                        mSelectedDataList.remove(type);
                        mSelectedNames.remove(mDataList.get(position).title);
                    } else {
                        mSelectedDataList.add(type);
                        mSelectedNames.add(mDataList.get(position).title);
                    }
                }
                // Rebinds every row so the check icon and selected state follow the list.
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull OptGroupHolder holder, int position) {
            if(position < getItemCount()) {
                RecordInfo info = mDataList.get(position);
                holder.groupName.setText(info.title);

                boolean isSelected = mSelectedDataList.contains(info.type);
                holder.groupName.setSelected(isSelected);
                holder.selectIC.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                // The tag lets the shared click listener find this row's position.
                holder.itemView.setTag(position);
            }
        }

        @NonNull
        @Override
        public OptGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.up_optional_edit_opt_group_edit_item, parent, false);
            // One adapter-wide listener serves all rows, and each row is told apart by its tag.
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

    /**
     * Validates names typed in the new-group dialog with the same rule as this class. Errors are
     * shown in that dialog, which stays open.
     */
    static class NameInputListener implements UPOptionalNewOptGroupDialog.NameConfirmListener {
        final UPOptionalEditOptGroupDialog dialog;

        NameInputListener(UPOptionalEditOptGroupDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onConfirm(String name) {
            if (!TextUtils.isEmpty(name)) {
                if (dialog.hasInvalidChars(name)) {
                    dialog.newGroupDialog.showError(StringIds.up_optional_group_name_error_tip);
                } else {
                    OptionalDataApi.addGroup(dialog.context, name, new GroupAddCallback(this, name));
                }
            } else {
                dialog.newGroupDialog.showError(StringIds.up_optional_modify_group_text);
            }
        }

        /**
         * Carries the entered name to the broadcast and the success toast.
         */
        static class GroupAddCallback implements ProgressListener {
            final NameInputListener inputListener;
            final String name;

            GroupAddCallback(NameInputListener inputListener, String name) {
                this.inputListener = inputListener;
                this.name = name;
            }

            @Override
            public void onProgress(int code, int groupId) {
                // -4 means the name already exists; any other failure shows the generic error. Only
                // code 0 closes the name dialog.
                if (code == -4) {
                    inputListener.dialog.newGroupDialog.showError(StringIds.up_optional_group_name_exist_tip);
                    return;
                } else if (code == 0) {
                    inputListener.dialog.newGroupDialog.dismiss();
                } else {
                    inputListener.dialog.newGroupDialog.showError(StringIds.up_optional_add_opt_group_failed);
                    return;
                }

                // The broadcast and the add below run only for code 0. Receivers read
                // the keys "opt_group_id" and "opt_group_name".
                Intent intent = new Intent("action_optional_new_opt_group");
                intent.putExtra("opt_group_id", groupId);
                intent.putExtra("opt_group_name", name);
                LocalBroadcastManager.getInstance(inputListener.dialog.context).sendBroadcast(intent);

                // Adds the stock being edited, taken from groupInfo, to the new group id.
                OptionalDataApi.addStockToGroup(inputListener.dialog.context, inputListener.dialog.groupInfo.marketId, inputListener.dialog.groupInfo.code, inputListener.dialog.groupInfo.name, groupId, new GroupAddResultCallback(this));
            }

            static class GroupAddResultCallback implements ResultCallback {
                final GroupAddCallback callback;

                GroupAddResultCallback(GroupAddCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void onResult(int errorCode) {
                    if (errorCode == 0) {
                        String msg = callback.inputListener.dialog.context.getString(StringIds.up_optional_edit_opt_newgroup_added, callback.name);
                        ToastBuilder.makeText(callback.inputListener.dialog.context, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        ToastBuilder.makeText(callback.inputListener.dialog.context, StringIds.up_optional_edit_opt_group_failed, Toast.LENGTH_SHORT).show();
                    }
                    callback.inputListener.dialog.dialog.dismiss();
                }
            }
        }

    }

    /**
     * True when the name has any character other than ASCII letters, digits or CJK ideographs
     * U+4E00 to U+9FA5. An empty string gives false, so callers check for emptiness first.
     */
    private boolean hasInvalidChars(String name) {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(name);
        return matcher.find();
    }


    /**
     * Receives the selected group type ids when Done is pressed.
     */
    public interface OptGroupSelectListener {
        void onSelected(List<Integer> data);
    }
}
