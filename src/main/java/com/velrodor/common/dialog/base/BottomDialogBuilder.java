/*
 * Builds a full-width bottom-sheet dialog with a title, a close button and a body that a subclass
 * supplies. The constructor calls initDialog, which inflates the shared layout, finds the title
 * and the content container, and wires close and dismiss. It then asks createContentView for the
 * body and appends it, after which setTitle and show act on the built dialog.
 */
package com.velrodor.common.dialog.base;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.DialogStyles;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;

import java.lang.ref.WeakReference;

public abstract class BottomDialogBuilder {

    private WeakReference<FragmentActivity> activityRef;

    private Dialog dialog;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 内容布局
     */
    private LinearLayout contentLayout;

    /**
     * createContentView runs inside this constructor, so a subclass's own field initializers have
     * not run yet when it is called.
     */
    protected BottomDialogBuilder(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
        initDialog(activity);
    }

    /**
     * 初始化Dialog视图
     */
    protected BottomDialogBuilder initDialog(FragmentActivity activity) {
        dialog = new BottomSheetDialog(activity, DialogStyles.BottomDialog);
        dialog.setContentView(LayoutIds.up_common_bottom_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        ConstraintLayout contentView = dialog.findViewById(ViewIds.dialogLayout);
        // Stretches the root layout to the screen width so the sheet spans the whole bottom edge.
        contentView.getLayoutParams().width = DisplayUtils.getScreenWidth(activity);
        titleView = dialog.findViewById(ViewIds.dialogTitle);
        ImageView dialogCloseBtn = dialog.findViewById(ViewIds.dialogRightBtn);
        contentLayout = dialog.findViewById(ViewIds.dialogContentLayout);
        dialogCloseBtn.setOnClickListener(v -> dialog.dismiss());
        // Clears the activity reference on every dismissal, including a back press or an outside
        // tap, since the dialog is both cancelable and canceled on touch outside.
        dialog.setOnDismissListener(listener -> activityRef = null);

        // The root layout is passed in, but the returned view goes into contentLayout; a null
        // return leaves the body empty.
        View view = createContentView(contentView);
        if (view != null) {
            contentLayout.addView(view);
        }
        return this;
    }

    public BottomDialogBuilder setTitle(String title) {
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        return this;
    }

    protected abstract View createContentView(View contentRootView);

    public BottomDialogBuilder show() {
        dialog.show();
        return this;
    }
}
