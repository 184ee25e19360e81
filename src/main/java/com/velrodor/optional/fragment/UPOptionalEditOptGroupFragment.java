/*
 * Lets the user manage watchlist groups: a fixed list of default groups with their enabled flags,
 * and a reorderable list of custom groups that can be created, renamed and deleted. Create, rename
 * and delete go through OptionalDataApi with a ProgressListener, and only the rename callback
 * writes to the adapter directly. The custom list is otherwise reloaded in onOptionalDataChange,
 * which also toggles the empty-state view and may prompt the user to merge locally stored stocks.
 * The change listener is registered in onCreate and toggled off in onDestroy, and mContext from
 * onCreate is used by every later step.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.recyclerview.touchhelper.UPSimpleItemTouchHelperCallback;
import com.velrodor.base2.ui.recyclerview.touchhelper.OnStartDragListener;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPStickyScrollView;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.network.OptionalDataLoadListener;
import com.velrodor.common.network.ProgressListener;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.optional.R;
import com.velrodor.optional.ViewIds;
import com.velrodor.optional.adapter.UPOptionalCustomGroupAdapter;
import com.velrodor.optional.adapter.UPOptionalDefaultGroupAdapter;
import com.velrodor.optional.dialog.UPOptionalNewOptGroupDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UPOptionalEditOptGroupFragment extends UPCommonFragment implements UPOptionalCustomGroupAdapter.OnItemGroupEditListener, View.OnClickListener, OnStartDragListener, OptionalDataChangeListener {
    /**
     * Taken from getContext() in onCreate; initView, the dialogs and every OptionalDataApi call
     * use it, so onCreate has to run first.
     */
    private Context mContext;
    private RecyclerView mCustomGroupView;
    private UPOptionalCustomGroupAdapter mCustomGroupAdapter;
    private UPOptionalDefaultGroupAdapter mDefaultGroupAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * The single merge prompt; either of its buttons sets it back to null so the next check builds
     * a new one, and while it is showing further checks return at once.
     */
    private UPAlertDialog mMergeDialog;
    private UPStickyScrollView mUPStickyScrollView;
    private TextView mOptionalNoGroup;
    private LinearLayout mOptionalLayout;
    /**
     * Enabled flag of each default group as read in initView, held at the same index as
     * OptionalUtils.groupIds.
     */
    private List<Boolean> mOldStates;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_optional_edit_opt_group_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return getString(R.string.up_optional_fragment_title_opt_group);
    }

    @Override
    public void initView(View parent) {
        // The default groups are parallel arrays indexed by position in OptionalUtils.groupIds, so
        // groupNames must have at least as many entries or the loop throws
        // ArrayIndexOutOfBoundsException.
        final int defaultGroupCount = OptionalUtils.groupIds.length;
        mOldStates = new ArrayList<>(defaultGroupCount);
        String[] defaultGroupTitle = new String[defaultGroupCount];
        boolean[] defaultGroupEnabled = new boolean[defaultGroupCount];
        // 获取默认的分组name和状态
        for (int i = 0; i < defaultGroupCount; i++) {
            boolean isEnable = OptionalUtils.isGroupEnabled(mContext, OptionalUtils.groupIds[i]);
            mOldStates.add(isEnable);
            defaultGroupTitle[i] = getString(OptionalUtils.groupNames[i]);
            defaultGroupEnabled[i] = isEnable;
        }
        // The adapter receives ids, titles and enabled flags at matching indices, for example
        // index 0 holds groupIds[0], its title string and its flag.
        mDefaultGroupAdapter = new UPOptionalDefaultGroupAdapter(mContext, OptionalUtils.groupIds, defaultGroupTitle, defaultGroupEnabled);
        RecyclerView defaultGroupView = parent.findViewById(ViewIds.up_optional_group_default);
        defaultGroupView.setLayoutManager(new LinearLayoutManager(mContext));
        defaultGroupView.setAdapter(mDefaultGroupAdapter);
        // 自定义分组列表
        mCustomGroupAdapter = new UPOptionalCustomGroupAdapter(mContext, OptionalUtils.getNonDefaultGroups(mContext));
        mCustomGroupAdapter.setOnItemGroupEditListener(this);
        mCustomGroupAdapter.setOnStartDragListener(this);
        mCustomGroupView = parent.findViewById(ViewIds.up_optional_rv);
        mCustomGroupView.setLayoutManager(new LinearLayoutManager(mContext));
        mCustomGroupView.setAdapter(mCustomGroupAdapter);
        // 设置拖动
        ItemTouchHelper.Callback callback = new UPSimpleItemTouchHelperCallback(mCustomGroupAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mCustomGroupView);
        // 添加自选股分组
        parent.findViewById(ViewIds.up_optional_new_group).setOnClickListener(this);
        //滚动view
        mUPStickyScrollView = parent.findViewById(ViewIds.up_optional_UPStickyScrollView);

        // These two views drive the empty state set in onOptionalDataChange and stay null until
        // initView has run.
        mOptionalNoGroup = parent.findViewById(ViewIds.up_optional_no_group);
        mOptionalLayout = parent.findViewById(ViewIds.up_optional_layout);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the new group button is registered with this listener, so other ids are ignored.
        if (viewId == ViewIds.up_optional_new_group) {
            final UPOptionalNewOptGroupDialog dialog = new UPOptionalNewOptGroupDialog(mContext);
            dialog.setListener(new UPOptionalNewOptGroupDialog.NameConfirmListener() {
                @Override
                public void onConfirm(String name) {
                    // Three outcomes: an empty name shows the modify text error, a name with any
                    // disallowed character shows the error tip, and only a non-empty allowed name
                    // is sent to addGroup.
                    if (!TextUtils.isEmpty(name)) {
                        //判断用户是否输入特殊字符
                        if (InitExpression(name)) {
                            dialog.showError(R.string.up_optional_group_name_error_tip);
                        } else {
                            //用户正常创建分组,提交数据
                            OptionalDataApi.addGroup(mContext, name, new ProgressListener() {
                                @Override
                                public void onProgress(int progress, int subProgress) {
                                    // A progress of -4 keeps the dialog open with the name exists
                                    // error, 0 dismisses it, and any other value leaves it as it
                                    // is.
                                    if (progress == -4) {
                                        dialog.showError(R.string.up_optional_group_name_exist_tip);
                                    } else if (progress == 0) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    } else {
                        dialog.showError(R.string.up_optional_modify_group_text);
                    }

                }
            });
            dialog.show();
        }
    }

    /**
     * 判断字符串中是否有与正则表达式相匹配的字符串
     */
    private boolean InitExpression(String name) {
        // Matches one character outside ASCII letters, digits and the CJK range U+4E00 to U+9FA5;
        // for example "Tech1" has no match and gives false, while "My list" matches the space and
        // gives true.
        String patternString = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(name);
        // find() searches for the first match anywhere, so a single disallowed character makes the
        // whole name invalid.
        return matcher.find();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The same listener is passed again in onDestroy, so the two toggle calls form a pair
        // around the fragment's life.
        OptionalDataApi.toggleDataChangeListener(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If getContext() returned null in onCreate, neither the receiver nor the change listener
        // is touched here.
        if (mContext != null) {
            unregisterLocalReceiver(mContext);
            OptionalDataApi.toggleDataChangeListener(mContext, this);
        }
    }

    /**
     * 点击删除
     */
    @Override
    public void onItemDeleted(final RecordInfo group, int position) {
        final UPAlertDialog dialog = new UPAlertDialog(mContext);
        dialog.setMessage(getString(R.string.up_optional_group_remove_text));
        dialog.setCancelButton(getString(R.string.up_optional_delete_no), null);
        dialog.setConfirmButton(getString(R.string.up_optional_delete_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List groups = mCustomGroupAdapter.getDataList();
                // The list may have been replaced by onOptionalDataChange while the dialog was
                // open; if the group is no longer in it (by List.contains, which uses equals),
                // confirming does nothing.
                if (groups.contains(group)) {
                    OptionalDataApi.removeGroup(mContext, group, true, new ProgressListener() {
                        @Override
                        public void onProgress(int progress, int subProgress) {
                            if (progress == 0) {
                                // Only progress 0 shows the toast; this callback leaves the
                                // adapter alone, and the list is refreshed by
                                // onOptionalDataChange.
                                ToastBuilder.makeText(mContext, R.string.up_optional_delete_toast, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    /**
     * 点击编辑
     */
    @Override
    public void onItemEdited(final RecordInfo group, int position) {
        // A null group opens no dialog.
        if (group != null) {
            final UPOptionalNewOptGroupDialog dialog = new UPOptionalNewOptGroupDialog(mContext,
                    getString(R.string.up_optional_edit_opt_group_dialog_title), group.title, getString(R.string.up_optional_new_opt_group_hint));
            dialog.setListener(new UPOptionalNewOptGroupDialog.NameConfirmListener() {
                @Override
                public void onConfirm(String name) {
                    if (TextUtils.isEmpty(name)) {
                        dialog.showError(R.string.up_optional_modify_group_text);

                    } else if (!group.title.equals(name)) {
                        // A copy with every field of the group and only the title replaced, so the
                        // original keeps its old title unless the rename succeeds.
                        final RecordInfo recordInfo = new RecordInfo();
                        recordInfo.title = name;
                        recordInfo.type = group.type;
                        recordInfo.content = group.content;
                        recordInfo.expireTime = group.expireTime;
                        recordInfo.createTime = group.createTime;
                        recordInfo.deleted = group.deleted;
                        recordInfo.status = group.status;
                        recordInfo.recordId = group.recordId;
                        recordInfo.updateTime = group.updateTime;
                        //判断用户是否输入特殊字符
                        if (InitExpression(name)) {
                            dialog.showError(R.string.up_optional_group_name_error_tip);
                        } else {
                            //提交修改后的分组
                            OptionalDataApi.renameGroup(mContext, recordInfo, new ProgressListener() {
                                @Override
                                public void onProgress(int progress, int subProgress) {
                                    if (progress == -4) {
                                        dialog.showError(R.string.up_optional_group_name_exist_tip);
                                    } else if (progress == 0) {
                                        // On progress 0 the renamed copy is handed to the adapter
                                        // before the dialog closes; -4 keeps the dialog open as
                                        // with a new group.
                                        mCustomGroupAdapter.addChangeOptionalGroup(recordInfo);
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    } else {
                        dialog.showError(R.string.up_optional_group_name_exist_tip);
                    }

                }
            });
            dialog.show();
        }
    }

    /**
     * 开始拖拽
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the custom group adapter; handing the holder to the touch helper is what
        // starts the drag.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> add) {
        LinearLayout.LayoutParams params;
        List<RecordInfo> addGroups = OptionalUtils.getNonDefaultGroups(mContext);
        // With no custom groups the layout wraps its content and the no-group text is shown;
        // otherwise the layout fills its parent and the text is hidden.
        if (addGroups.size() == 0) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (mOptionalNoGroup != null) {
                mOptionalNoGroup.setVisibility(View.VISIBLE);
            }
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (mOptionalNoGroup != null) {
                mOptionalNoGroup.setVisibility(View.GONE);
            }
        }
        // The view fields can still be null if this callback arrives before initView, so each is
        // checked first.
        if (mOptionalLayout != null) {
            mOptionalLayout.setLayoutParams(params);
            mOptionalLayout.invalidate();
        }
        // The list is reloaded from OptionalUtils rather than built from the stocks passed in.
        if (mCustomGroupAdapter != null) {
            mCustomGroupAdapter.setDataList(addGroups);
        }
        //检查是否需要合并自选股
        checkOptionalMerge();
    }

    /**
     * 检查是否需要合并自选股
     */
    private void checkOptionalMerge() {
        // A prompt already on screen blocks a second one, since each data change calls this
        // method.
        if (mMergeDialog != null && mMergeDialog.isShowing()) {
            return;
        }
        OptionalDataApi.loadLocalOptionalData(mContext, new OptionalDataLoadListener() {
            @Override
            public void onOptionalDataLoaded(final List<OptionalStock> stocks) {
                // Loading finishes later, so the fragment may have been detached by then; in that
                // case no dialog is shown.
                if (!isAdded()) {
                    return;
                }
                if (mMergeDialog == null) {
                    mMergeDialog = new UPAlertDialog(mContext);
                }
                // The dialog cannot be dismissed with back or an outside tap, so the user has to
                // press one of its two buttons.
                mMergeDialog.setCancelable(false);
                mMergeDialog.setMessage(getString(R.string.up_optional_merge_tips));
                mMergeDialog.setConfirmButton(getString(R.string.up_optional_save), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before the merge starts, so a data change caused by the merge
                        // can open a new prompt.
                        mMergeDialog = null;
                        //用户选择保留自选股
                        OptionalDataApi.mergeGuestOptionalData(mContext, stocks, new ResultCallback() {
                            @Override
                            public void onResult(int result) {
                                if (!isAdded()) {
                                    return;
                                }
                                int resId;
                                // -1 shows the failed message, -2 shows the over-limit message,
                                // and every other value, 0 included, shows success.
                                switch (result) {
                                    case -1:
                                        resId = R.string.up_optional_add_failed;
                                        break;
                                    case -2:
                                        resId = R.string.up_optional_add_more_than_limit;
                                        break;
                                    default:
                                        resId = R.string.up_optional_add_success;
                                        break;
                                }
                                ToastBuilder.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                mMergeDialog.setCancelButton(getString(R.string.up_optional_give_up), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //放弃合并自选股
                        OptionalDataApi.mergeGuestOptionalData(mContext, null, null);
                        mMergeDialog = null;
                    }
                });
                mMergeDialog.show();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCustomGroupAdapter != null) {
            // Each time the fragment stops, the adapter is told to finish editing.
            mCustomGroupAdapter.completeEdit();
        }
    }

}
