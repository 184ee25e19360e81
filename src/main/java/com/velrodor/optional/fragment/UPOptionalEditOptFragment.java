/*
 * Edit screen for one stock group: it lists the group's stocks in a draggable RecyclerView with
 * select-all and delete controls, or, for the id isHoldGroup matches, the held stocks with an
 * import menu instead. initView resolves the group, falling back to group 0 when it is unknown,
 * loads its stocks and wires UPOptionalEditAdapter. The adapter reports selection changes back
 * through onSelectedChanged and drag starts through onStartDrag. Listeners registered in onCreate
 * reload the list on data or default-group changes, and each reload also offers to merge locally
 * stored stocks; onDestroy unregisters the listeners and completes the adapter's edit.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.recyclerview.touchhelper.OnStartDragListener;
import com.velrodor.base2.ui.recyclerview.touchhelper.UPSimpleItemTouchHelperCallback;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.optional.HoldItem;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.optional.PrefsUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.network.OptionalDataLoadListener;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.OptionalDrawableIds;
import com.velrodor.optional.StringIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.optional.adapter.UPOptionalEditAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股和持仓股编辑操作界面Fragment
 *
 */
public class UPOptionalEditOptFragment extends UPCommonFragment implements View.OnClickListener,
        OnStartDragListener, UPOptionalEditAdapter.OnOptionalEditListener, OptionalDataChangeListener {
    private TextView mSelectTextView;
    private TextView mDeleteTextView;
    private UPOptionalEditAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;

    private Context mContext;
    /**
     * Group being edited; initView or onOptionalDataChange may reset it to 0 when the group no
     * longer exists. For 2000 and 2001 the rows come from group 0, filtered by market.
     */
    private int mGroupId;
    /**
     * Rows handed to the adapter; for the hold group they are built from the stock of each
     * HoldItem in mAllOptionalDatas.
     */
    private List<OptionalStock> mOptionalDatas;
    /**
     * Hold items for the hold group; onDestroy writes them back to preferences when
     * mHoldDataChanged is set.
     */
    private List<HoldItem> mAllOptionalDatas;
    private TextView mEditNoData;
    private TextView mGroupLabelView;
    /**
     * Kept while shown so checkOptionalMerge does not open a second merge dialog; either dialog
     * button clears it.
     */
    private UPAlertDialog mMergeDialog;
    private TextView mLastHoldImportTimeView;
    private String mLastHoldImportTime;
    private String mHoldString;
    private boolean mHoldDataChanged;

    /**
     * Factory that stores the group id and hold string straight into the new fragment's fields.
     */
    public static UPOptionalEditOptFragment newInstance(int groupID, String holdString) {
        UPOptionalEditOptFragment fragment = new UPOptionalEditOptFragment();
        fragment.mGroupId = groupID;
        fragment.mHoldString = holdString;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.up_optional_edit_opt_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return getString(StringIds.up_optional_fragment_title_edit_opt);
    }

    @Override
    public void initView(View rootView) {
        // mContext is set in onCreate, which runs before the view is built. An id with no matching
        // group falls back to group 0.
        RecordInfo info = OptionalUtils.findGroup(mContext, mGroupId);
        if (info == null) {
            mGroupId = 0;
            info = OptionalUtils.findGroup(mContext, mGroupId);
        }
        mGroupLabelView = rootView.findViewById(ViewIds.up_optional_group);
        mGroupLabelView.setText(info.title);
        TextView markWarn = rootView.findViewById(ViewIds.up_market_warning_title);
        markWarn.setVisibility(View.VISIBLE);

        TextView editOpt = rootView.findViewById(ViewIds.up_market_edit_title);
        // For the hold group the edit title and the bottom select/delete bar are hidden, leaving
        // the list and the hold menu.
        editOpt.setVisibility(isHoldGroup() ? View.GONE : View.VISIBLE);

        RecyclerView recyclerView = rootView.findViewById(ViewIds.up_market_recycler_view);
        View editLayout = rootView.findViewById(ViewIds.up_optional_edit_opt_bottom_layout);
        editLayout.setVisibility(isHoldGroup() ? View.GONE : View.VISIBLE);
        mSelectTextView = rootView.findViewById(ViewIds.up_market_select_all_text);
        mDeleteTextView = rootView.findViewById(ViewIds.up_market_delete_text);
        mSelectTextView.setText(getString(StringIds.up_optional_select_all));
        mDeleteTextView.setText(getString(StringIds.up_optional_delete));
        mSelectTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);
        // Delete starts disabled; onSelectedChanged enables it once at least one row is selected.
        mDeleteTextView.setEnabled(false);

        mEditNoData = rootView.findViewById(ViewIds.optional_edit_no_data);

        if (mAllOptionalDatas == null) {
            mAllOptionalDatas = new ArrayList<HoldItem>();
        }
        if (mOptionalDatas == null) {
            mOptionalDatas = new ArrayList<>();
        }
        // Hold group: the rows are the stock of each hold item, in the same order as the hold
        // items.
        if (isHoldGroup()) {
            mAllOptionalDatas = OptionalUtils.getHoldItems(mContext);
            initHoldMenu(rootView);
            if (mAllOptionalDatas.size() == 0) {
                mEditNoData.setVisibility(View.VISIBLE);
                mEditNoData.setText(getString(StringIds.up_optional_edit_no_holddata));
            } else {
                for (int i = 0; i < mAllOptionalDatas.size(); i++) {
                    mOptionalDatas.add(mAllOptionalDatas.get(i).stock);//取出HoldItem里面所有的OptionalStock持仓股数据
                }
            }

        } else {
            // Other groups replace the list with the group's sorted stocks, filtered for 2000 and
            // 2001.
            mOptionalDatas = getOptionalListByGroupId();
            if (mOptionalDatas.size() == 0) {
                mEditNoData.setVisibility(View.VISIBLE);
                mEditNoData.setText(getString(StringIds.up_optional_edit_no_data));
            } else {
                mEditNoData.setVisibility(View.GONE);
            }
        }

        if (mOptionalDatas == null || mOptionalDatas.isEmpty()) {
            mSelectTextView.setEnabled(false);
        } else {
            mSelectTextView.setEnabled(true);
        }
        // getFixGroupId maps 2000 and 2001 to 0, so the adapter works on group 0's storage.
        // Passing this as the drag listener lets row handles start drags through onStartDrag.
        mAdapter = new UPOptionalEditAdapter(mContext, getFixGroupId(), mOptionalDatas, this);
        mAdapter.setOnOptionalEditListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(mContext));
        recyclerView.setAdapter(mAdapter);

        // Attaching the touch helper to the list is what makes rows draggable; onStartDrag
        // forwards drags to this helper.
        UPSimpleItemTouchHelperCallback callback = new UPSimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.up_market_delete_text) {
            // Delete with nothing selected only shows a tip. Otherwise a confirmation dialog asks
            // first, and the rows are deleted on confirm.
            if (mAdapter.getSelectedCount() == 0) {
                ToastBuilder.makeText(mContext, StringIds.up_optional_no_delete_item_tips, Toast.LENGTH_SHORT).show();
            } else {
                UPAlertDialog dialog = new UPAlertDialog(mContext);
                dialog.setMessage(getString(StringIds.up_optional_delete_tips));
                dialog.setConfirmButton(getString(StringIds.up_optional_delete_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.deleteSelectedItems();
                        // After deleting, the empty-state text shows only when no rows remain,
                        // with the wording for hold or normal groups.
                        mEditNoData.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        if (isHoldGroup()) {
                            mEditNoData.setText(getString(StringIds.up_optional_edit_no_holddata));
                        } else {
                            mEditNoData.setText(getString(StringIds.up_optional_edit_no_data));
                        }
                    }
                });
                dialog.setCancelButton(getString(StringIds.up_optional_delete_no), null);
                dialog.show();
            }
        } else if (id == ViewIds.up_market_select_all_text) {
            int drawableId = com.velrodor.optional.OptionalDrawableIds.up_optional_check_off;
            // Toggle: when every row is already selected, all are cleared and the off icon is
            // shown; otherwise all are selected and the on icon is shown. For example, with 3 of 5
            // selected, all 5 become selected.
            if (mAdapter.getItemCount() == mAdapter.getSelectedCount()) {
                mAdapter.selectAll(false);
            } else {
                mAdapter.selectAll(true);
                drawableId = com.velrodor.optional.OptionalDrawableIds.up_optional_check_on;
            }
            mSelectTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawableId), null, null, null);
        } else if (id == ViewIds.up_optional_import_hold) {
            // Tapping import stores 0 under the flag name and key shown.
            PrefsUtil.putInt(mContext, "mImportFLag", "mImportFLag",0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Both registrations are undone in onDestroy; onLocalReceive handles the broadcast action
        // registered here.
        registerLocalReceiver(mContext, "action_optional_default_group_state_changed");
        OptionalDataApi.registerListener(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContext != null) {
            unregisterLocalReceiver(mContext);
            OptionalDataApi.unregisterListener(mContext, this);
        }
        if (mAdapter != null) {
            // mAdapter is null when the view was never built, so completeEdit runs only when the
            // list was set up.
            mAdapter.completeEdit();
        }

        /* 有数据修改后才保存 */
        if (mHoldDataChanged) {
            // The hold items are joined into one string and stored under the preference name and
            // key shown.
            PrefsUtil.putString(mContext, "UP_OPTIONAL_DATA", "hold_datas", OptionalUtils.joinHoldItems(mAllOptionalDatas));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSelectedChanged() {
        if (!isAdded()) {
            return;
        }

        // selectAllFlag 1 means the button offers select all; 0 means every row is selected and it
        // offers cancel. For example, 5 of 5 selected gives 0, while 0 rows gives 1 and disables
        // the button.
        int selectAllFlag = 1;
        int itemCount = mAdapter.getItemCount();
        int selectedCount = mAdapter.getSelectedCount();
        if (itemCount == 0 || selectedCount < itemCount) {
            selectAllFlag = 1;
        } else {
            selectAllFlag = 0;
        }
        mSelectTextView.setText(getString(selectAllFlag != 0 ? StringIds.up_optional_select_all : StringIds.up_optional_cancel));
        int drawableId = selectAllFlag != 0 ? com.velrodor.optional.OptionalDrawableIds.up_optional_check_off : com.velrodor.optional.OptionalDrawableIds.up_optional_check_on;
        mSelectTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawableId), null, null, null);
        mSelectTextView.setEnabled(itemCount != 0);

        // The delete label shows the count; for example, 3 selected formats
        // up_optional_delete_count with 3.
        if (selectedCount == 0) {
            mDeleteTextView.setText(getString(StringIds.up_optional_delete));
            mDeleteTextView.setEnabled(false);
        } else {
            mDeleteTextView.setText(getString(StringIds.up_optional_delete_count, selectedCount));
            mDeleteTextView.setEnabled(true);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The adapter calls this when a drag handle is touched; mItemTouchHelper exists once
        // initView has run.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        super.onLocalReceive(context, intent);
        // A default-group change reloads the list the same way a data change does;
        // onOptionalDataChange never reads its list argument.
        if ("action_optional_default_group_state_changed".equals(intent.getAction())) {
            onOptionalDataChange(null);
        }
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> datas) {
        if (!isAdded()) {
            return;
        }

        // If the group was removed, the code falls back to group 0 and updates the label before
        // reloading.
        if (!OptionalUtils.containsGroupType(mGroupId, OptionalUtils.getAllGroups(mContext))) {
            mGroupId = 0;
            RecordInfo info = OptionalUtils.findGroup(mContext, mGroupId);
            mGroupLabelView.setText(info.title);
        }
        List<OptionalStock> data;
        // The incoming list is ignored; the rows are reread from storage for the current group.
        if (isHoldGroup()) {
            data = OptionalUtils.getHoldStocks(mContext);
        } else {
            data = getOptionalListByGroupId();
        }
        if (mSelectTextView != null) {
            if (data == null || data.isEmpty()) {
                mSelectTextView.setEnabled(false);
            } else {
                mSelectTextView.setEnabled(true);
            }
        }
        if (mEditNoData != null) {
            if (data.size() == 0) {
                mEditNoData.setVisibility(View.VISIBLE);
                if (isHoldGroup()) {
                    mEditNoData.setText(getString(StringIds.up_optional_edit_no_holddata));
                } else {
                    mEditNoData.setText(getString(StringIds.up_optional_edit_no_data));
                }
            } else {
                mEditNoData.setVisibility(View.GONE);
            }
        }

        // Each reload also checks for locally stored stocks that could be merged.
        checkOptionalMerge();
        if (mAdapter != null) {
            // The selection is cleared before new data goes in, so no selection carries over to
            // the new rows.
            mAdapter.selectAll(false);
            mAdapter.setData(data);
        }
    }

    private void checkOptionalMerge() {
        // Skips when a merge dialog is already visible, so repeated data changes do not stack
        // dialogs.
        if (mMergeDialog != null && mMergeDialog.isShowing()) {
            return;
        }
        OptionalDataApi.loadLocalOptionalData(mContext, new OptionalDataLoadListener() {
            @Override
            public void onOptionalDataLoaded(final List<OptionalStock> datas) {
                // A result that arrives after the fragment has detached is dropped.
                if (!isAdded()) {
                    return;
                }
                // The kept dialog is reused. It cannot be dismissed without choosing, and both
                // choices clear mMergeDialog, so the next check builds a fresh one.
                if (mMergeDialog == null) {
                    mMergeDialog = new UPAlertDialog(mContext);
                }
                mMergeDialog.setCancelable(false);
                mMergeDialog.setMessage(getString(StringIds.up_optional_merge_tips));
                mMergeDialog.setConfirmButton(getString(StringIds.up_optional_save), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMergeDialog = null;
                        OptionalDataApi.mergeGuestOptionalData(mContext, datas, new ResultCallback() {
                            @Override
                            public void onResult(int ret) {
                                if (!isAdded()) {
                                    return;
                                }
                                // Result -1 maps to the failure toast, -2 to the over-limit toast,
                                // and any other value to the success toast.
                                int id = StringIds.up_optional_add_success;
                                switch (ret) {
                                    case -1:
                                        id = StringIds.up_optional_add_failed;
                                        break;
                                    case -2:
                                        id = StringIds.up_optional_add_more_than_limit;
                                        break;
                                }
                                ToastBuilder.makeText(mContext, id, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                mMergeDialog.setCancelButton(getString(StringIds.up_optional_give_up), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Give up calls mergeGuestOptionalData with no data and no callback.
                        OptionalDataApi.mergeGuestOptionalData(mContext, null, null);
                        mMergeDialog = null;
                    }
                });
                mMergeDialog.show();
            }
        });
    }

    /**
     * For groups 2000 and 2001 the list of group 0 is filtered by isValidMarketPair on each stock's
     * category; any other id returns the stored list unchanged.
     */
    private List<OptionalStock> getOptionalListByGroupId() {
        // Stocks are loaded through the fixed id, so 2000 and 2001 both start from group 0's list.
        // groupEditType is only a switch: 0 turns on filtering and 1 leaves the list as loaded.
        List<OptionalStock> data = OptionalUtils.loadSortedStocks(mContext, getFixGroupId());
        int groupEditType = 1;
        if (mGroupId == 2000 || mGroupId == 2001) {
            groupEditType = 0;
        }
        // Without filtering this is the same list instance returned by loadSortedStocks.
        List<OptionalStock> result = data;
        if (groupEditType != 1) {
            // Filtering builds a new list, so the loaded list itself is not modified.
            result = new ArrayList<OptionalStock>();
            for (OptionalStock os : data) {
                if (OptionalUtils.isValidMarketPair(mGroupId, os.category)) {
                    result.add(os);
                }
            }
        }
        return result;
    }

    private int getFixGroupId() {
        // 2000 and 2001 map to group 0 for storage; any other id, the hold id included, passes
        // through unchanged.
        if (mGroupId == 2000 || mGroupId == 2001) {
            return 0;
        }
        return mGroupId;
    }

    private boolean isHoldGroup() {
        return mGroupId == -2003;
    }

    private String getUserUID() {
        AccountInfo info = UserApi.getUserInfo(mContext);
        // Returns an empty string when no account info is returned.
        return info != null ? info.getSessionKey() : "";
    }

    private void initHoldMenu(View rootView) {
        View menuView = rootView.findViewById(com.velrodor.optional.ViewIds.up_optional_hold_menu_layout);
        menuView.setVisibility(View.VISIBLE);
        menuView.setBackgroundColor(Color.TRANSPARENT);
        // Import taps go to onClick, which resets the stored import flag.
        rootView.findViewById(com.velrodor.optional.ViewIds.up_optional_import_hold).setOnClickListener(this);
        mLastHoldImportTimeView = rootView.findViewById(com.velrodor.optional.ViewIds.up_optional_last_import_hold_time);
        // The last import time is shown only when a non-empty value is stored; otherwise its label
        // is hidden.
        String lastImportTime = PrefsUtil.getString(mContext, "UP_OPTIONAL_DATA", "hold_datas_last_import_time", "");
        if (TextUtils.isEmpty(lastImportTime)) {
            mLastHoldImportTimeView.setVisibility(View.GONE);
        } else {
            mLastHoldImportTimeView.setText(getString(StringIds.up_optional_hold_import_time, lastImportTime));
            mLastHoldImportTimeView.setVisibility(View.VISIBLE);
        }

    }

}
