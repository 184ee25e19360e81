/*
 * Shows a list of items in a bottom sheet and hands a tapped item to a ResultCallback, then
 * closes. The constructor stores items and builds the dialog and adapter in initView. selectItem
 * marks the chosen item through each item's choose flag, pushes the list into the adapter and,
 * when asked, reports and dismisses. There is no multi-choice mode or confirm step.
 */
package com.velrodor.common.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.DialogStyles;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class SimpleBottomListDialog<T extends UPBottomItem> {

    private WeakReference<Activity> activityRef;

    private final Activity activity;
    /**
     * Assigned before initView, so createAdapter, which runs in the constructor, can read it;
     * subclass fields are not yet set at that point.
     */
    public List<T> items;
    private ImageView closeView;
    private TextView titleView;
    protected RecyclerView recyclerView;
    private UPBaseRecyclerAdapter<T> adapter;
    private Dialog dialog;
    private ResultCallback<T> resultCallback;

    protected abstract UPBaseRecyclerAdapter<T> createAdapter();

    public SimpleBottomListDialog(Activity activity, List<T> items) {
        activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        this.items = items;
        initView();
    }

    private void initView() {
        dialog = new BottomSheetDialog(activity, DialogStyles.BottomDialog);
        dialog.setContentView(LayoutIds.up_common_bottomlist_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        ConstraintLayout contentView = dialog.findViewById(ViewIds.dialogLayout);
        contentView.getLayoutParams().width = DisplayUtils.getScreenWidth(activity);
        titleView = dialog.findViewById(ViewIds.dialogTitle);
        closeView = dialog.findViewById(ViewIds.mCloseIv);
        recyclerView = dialog.findViewById(ViewIds.mRecyclerView);
        closeView.setOnClickListener(v -> dialog.dismiss());
        ConstraintLayout titleLayout = dialog.findViewById(ViewIds.dialogTitleLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // initView gives the adapter no data itself; until selectItem calls setNewData, rows come
        // from whatever createAdapter set up.
        adapter = createAdapter();
        adapter.setOnItemClickListener((view, adapter, position) -> {
            // Without a callback a tap does nothing, so setResultCallback must be called before
            // taps have any effect.
            if (resultCallback != null) {
                selectItem(position, true);
            }
        });
        recyclerView.setAdapter(adapter);
        // Cleared on every dismissal, including a back press and outside taps.
        dialog.setOnDismissListener(dialog -> activityRef = null);
    }

    public SimpleBottomListDialog<T> show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        getChosenIndex();
        return this;
    }

    // 获取选中的选项索引
    public int getChosenIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChoose()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Marks only index as chosen and refreshes rows; with close set, it reports and dismisses only
     * if a callback exists. An index that isValidIndex rejects just logs a warning.
     */
    public SimpleBottomListDialog<T> selectItem(int index, boolean close) {
        if (CommonUtil.isValidIndex(items, index)) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChoose(i == index);
            }
            adapter.setNewData(items);
            if (close) {
                UPBottomItem item = items.get(index);
                if (resultCallback != null && item != null) {
                    resultCallback.onResult(items.get(index));
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        } else {
            CommonUtil.logWarning("数据为空或越界");
        }

        return this;
    }

    public SimpleBottomListDialog<T> setResultCallback(ResultCallback<T> resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    public SimpleBottomListDialog<T> setTitle(String msg) {
        if (titleView != null && msg != null) {
            titleView.setText(msg);
        }
        return this;
    }

    /**
     * A null manager is ignored and the vertical LinearLayoutManager from initView stays.
     */
    public SimpleBottomListDialog<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        return this;
    }

}
