/*
 * Shows a bottom sheet with two radio groups, presets each from a starting index and, when the
 * text view found by id mOkTv is clicked, passes both chosen child positions to the callback and
 * closes. The constructor only stores the activity and the callback; create() builds the dialog
 * and must run before show(), which uses it. firstIndex and secondIndex are shared by the two
 * check-change listeners and the click handler, so the callback receives whatever each group last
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
 * 双选弹窗
 */
public class DualChoiceDialog {
    private WeakReference<FragmentActivity> activityRef;
    public FragmentActivity activity;
    private DualChoiceCallback callback;
    private Dialog dialog;
    /**
     * Child position in the first group; it starts as the value given to create() and is then
     * rewritten by that group's listener.
     */
    private int firstIndex;
    private int secondIndex;

    public DualChoiceDialog(FragmentActivity activity, DualChoiceCallback callback) {
        activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        this.callback = callback;
    }

    /**
     * 创建
     */
    public DualChoiceDialog create(int first, int second) {
        firstIndex = first;
        secondIndex = second;
        dialog = new BottomSheetDialog(activity, MarketStyles.BottomDialog);
        dialog.setContentView(MarketLayoutRes.up_market_tcld_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
        }

        ViewGroup mDialogLayout = dialog.findViewById(MarketIds.dialogLayout);
        mDialogLayout.getLayoutParams().width = DisplayUtils.getScreenWidth(activity);
        TextView mCancelTv = dialog.findViewById(MarketIds.mOkTv);
        RadioGroup mRadioGroup1 = dialog.findViewById(MarketIds.mRadioGroup1);
        RadioGroup mRadioGroup2 = dialog.findViewById(MarketIds.mRadioGroup2);

        mRadioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
            // indexOfChild counts every direct child in layout order, so a non-button child placed
            // before a button shifts the number reported.
            firstIndex = group.indexOfChild(group.findViewById(checkedId));

        });

        mRadioGroup2.setOnCheckedChangeListener((group, checkedId) -> {
            secondIndex = group.indexOfChild(group.findViewById(checkedId));
        });

        // Runs after both listeners are registered, so the preset check() calls reach them and
        // rewrite both fields from the checked buttons. A start value other than 1 or 2, such as 0
        // or 5, selects the first button.
        applyChecked(mRadioGroup1, mRadioGroup2);


        dialog.setOnDismissListener(dialog1 -> {
            activityRef = null;
        });

        // Only this click reaches the callback; a back press or a touch outside cancels the sheet
        // without reporting anything.
        mCancelTv.setOnClickListener(v -> {
            if (null != callback) {
                callback.onResult(firstIndex, secondIndex);
            }
            dialog.dismiss();
        });

        return this;
    }


    private void applyChecked(RadioGroup mRadioGroup1, RadioGroup mRadioGroup2) {
        int btnId1 = MarketIds.mRadioButton1;
        if (firstIndex == 1) {
            btnId1 = MarketIds.mRadioButton2;
        } else if (firstIndex == 2) {
            btnId1 = MarketIds.mRadioButton3;
        }
        mRadioGroup1.check(btnId1);

        int btnId2 = MarketIds.mRadioButtons1;
        if (secondIndex == 1) {
            btnId2 = MarketIds.mRadioButtons2;
        } else if (secondIndex == 2) {
            btnId2 = MarketIds.mRadioButtons3;
        } 
        mRadioGroup2.check(btnId2);
    }

    /**
     * create() must have run first, because it is what assigns dialog.
     */
    public DualChoiceDialog show() {
        dialog.show();
        return this;
    }



    public interface DualChoiceCallback {
        void onResult(int first, int second);
    }
}
