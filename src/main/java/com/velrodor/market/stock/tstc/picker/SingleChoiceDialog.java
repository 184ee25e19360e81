/*
 * Shows a bottom sheet with one radio group preset from a starting index and, when the text view
 * found by id mOkTv is clicked, passes the chosen child position to the callback and closes.
 * create() must run before show(), which uses the dialog that create() builds. selectedIndex is
 * shared by the group's listener and the click handler, so the callback receives the last position
 * reported.
 */
package com.velrodor.market.stock.tstc.picker;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStyles;
import com.velrodor.base.util.DisplayUtils;

import java.lang.ref.WeakReference;

/**
 * 单选弹窗
 */
public class SingleChoiceDialog {
    private WeakReference<FragmentActivity> activityRef;
    public FragmentActivity activity;
    private SingleChoiceCallback callback;
    private Dialog dialog;
    private int selectedIndex;

    public SingleChoiceDialog(FragmentActivity activity, SingleChoiceCallback callback) {
        activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        this.callback = callback;
    }

    /**
     * 创建
     */
    public SingleChoiceDialog create(int index) {
        selectedIndex = index;
        dialog = new BottomSheetDialog(activity, MarketStyles.BottomDialog);
        dialog.setContentView(MarketLayoutRes.up_market_jqrd_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
        }

        ViewGroup mDialogLayout = dialog.findViewById(MarketIds.dialogLayout);
        // Widens the root layout to the full screen width before the sheet is first laid out.
        mDialogLayout.getLayoutParams().width = DisplayUtils.getScreenWidth(activity);
        TextView mCancelTv = dialog.findViewById(MarketIds.mOkTv);
        RadioGroup mRadioGroup1 = dialog.findViewById(MarketIds.mRadioGroup1);
        mRadioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
            selectedIndex = group.indexOfChild(group.findViewById(checkedId));
        });

        // Runs after the listener is registered, so the preset check() also rewrites selectedIndex
        // from the checked child. A start value of 1 or 2 picks the second or third button; any
        // other value picks the first.
        applyChecked(mRadioGroup1);


        // This fires for the button path and also for a cancel by back press or outside touch,
        // while only the button calls the callback.
        dialog.setOnDismissListener(dialog1 -> {
            activityRef = null;
        });

        mCancelTv.setOnClickListener(v -> {
            if (null != callback) {
                callback.onResult(selectedIndex);
            }
            dialog.dismiss();
        });

        return this;
    }


    private void applyChecked(RadioGroup mRadioGroup1) {
        int btnId = MarketIds.mRadioButton1;
        if (selectedIndex == 1) {
            btnId = MarketIds.mRadioButton2;
        } else if (selectedIndex == 2) {
            btnId = MarketIds.mRadioButton3;
        }
        mRadioGroup1.check(btnId);
    }

    public SingleChoiceDialog show() {
        dialog.show();
        return this;
    }



    public interface SingleChoiceCallback {
        void onResult(int selected);
    }
}
