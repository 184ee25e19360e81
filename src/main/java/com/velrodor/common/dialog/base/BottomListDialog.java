/*
 * Shows a list of items in a bottom sheet and reports the chosen one to a ResultCallback. The
 * constructor builds the dialog and adapter in initView, and the items list is shared with the
 * adapter. Each item's choose flag holds the selection, and selectItem marks exactly the given
 * index and clears the rest. In single choice a tap selects, reports and closes; in multi choice,
 * switched on by setMultiChoice, a tap only marks the item, confirm reports the last tapped index,
 * and close restores the choice recorded by show.
 */
package com.velrodor.common.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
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

public abstract class BottomListDialog<T extends UPBottomItem> {

    private WeakReference<Activity> activityRef;

    private final Activity activity;
    private ImageView closeView;
    private TextView titleView;
    private ConstraintLayout titleLayout;
    protected RecyclerView recyclerView;
    private UPBaseRecyclerAdapter<T> adapter;
    private Dialog dialog;
    private ResultCallback<T> resultCallback;
    private List<T> items;
    private boolean multiChoice;
    private View contentView;
    private TextView confirmView;
    // 点击的选项
    private int clickedIndex;
    // 选中的选项
    private int checkedIndex;

    /**
     * An override must provide every view id that initView looks up, since those views are used
     * without null checks.
     */
    @LayoutRes
    protected int getLayoutResId() {
        return LayoutIds.up_bottomlist_dialog;
    }

    protected abstract UPBaseRecyclerAdapter<T> createAdapter();


    public BottomListDialog(Activity activity, List<T> items) {
        activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        this.items = items;
        initView();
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

    private void initView() {
        dialog = new BottomSheetDialog(activity, DialogStyles.BottomDialog);

        dialog.setContentView(getLayoutResId());

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }


        contentView = dialog.findViewById(ViewIds.dialogLayout);
        contentView.getLayoutParams().width = DisplayUtils.getScreenWidth(activity);
        titleView = dialog.findViewById(ViewIds.dialogTitle);
        closeView = dialog.findViewById(ViewIds.leftTv);
        confirmView = dialog.findViewById(ViewIds.rightTv);
        recyclerView = dialog.findViewById(ViewIds.mRecyclerView);
        titleLayout = dialog.findViewById(ViewIds.dialogTitleLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = createAdapter();
        // createAdapter runs inside this constructor, before a subclass has assigned its own list
        // field, so the adapter is handed the list here.
        adapter.setNewData(items);
        adapter.setOnItemClickListener((view, adapter, position) -> {
            clickedIndex = position;
            if (multiChoice) {
                selectItem(position, false);
            } else {
                // In single choice, a tap with no callback set does nothing, not even marking the
                // item.
                if (resultCallback != null) {
                    selectItem(position, true);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.setOnDismissListener(dialog -> activityRef = null);

        closeView.setOnClickListener(v -> {
            if (multiChoice) {//多选模式回退到之前选中的项
                // With checkedIndex 2, items 0, 1 and 3 are cleared and item 2 is set; with
                // checkedIndex -1, because nothing was chosen when shown, every item is cleared.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChoose(i == checkedIndex);
                }
                adapter.setNewData(items);
            }
            dismiss();
        });
    }

    public BottomListDialog<T> show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Records the choice at open time for the close button to restore. Example: with no item
        // chosen, getChosenIndex gives 0 and item 0's flag is false, so checkedIndex becomes -1
        // while clickedIndex stays 0.
        checkedIndex = getChosenIndex();
        clickedIndex = checkedIndex;
        if (!CommonUtil.isValidIndex(items, checkedIndex) || !items.get(checkedIndex).isChoose()) {
            checkedIndex = -1;
        }
        return this;
    }

    /**
     * Marks only index as chosen and refreshes the adapter; with close set, it reports the item
     * and dismisses only when a callback exists, so without one the dialog stays open. An index
     * that isValidIndex rejects only logs a warning and changes nothing.
     */
    public BottomListDialog<T> selectItem(int index, boolean close) {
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

    public BottomListDialog<T> setResultCallback(ResultCallback<T> resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    /**
     * This is the only place the confirm button is wired, so confirm does nothing until it is
     * called. show sets clickedIndex to the current choice (0 when none), so confirming without a
     * tap reports it. The title bar is shown only in multi choice.
     */
    public BottomListDialog<T> setMultiChoice(boolean choice) {
        this.multiChoice = choice;
        confirmView.setOnClickListener(v -> selectItem(clickedIndex, true));
        titleLayout.setVisibility(choice ? View.VISIBLE : View.GONE);
        return this;
    }

    public BottomListDialog<T> setBackgroundRes(@DrawableRes int res) {
        // Sets the background on the root layout, replacing the one the layout file gives it.
        contentView.setBackgroundResource(res);
        return this;
    }

    public BottomListDialog<T> setTitle(String msg) {
        if (titleView != null && msg != null) {
            titleView.setText(msg);
        }
        return this;
    }

    /**
     * Dismissing fires the dismiss listener, which clears activityRef.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
