/*
 * Base for bottom-anchored group dialogs. The constructor builds a Dialog in the common style,
 * inflates the subclass layout from getLayoutId and hands the root view to initView. show then
 * stretches the window to full width at the bottom of the screen.
 */
package com.velrodor.optional.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velrodor.optional.StyleIds;

public abstract class BaseOptGroupDialog {
    protected Context context;
    protected Dialog dialog;

    /**
     * initView runs before subclass field initializers and constructor bodies, so a subclass field
     * given an initializer would overwrite what initView stored.
     */
    BaseOptGroupDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, StyleIds.UPCommonDialogStyle);
        View view = View.inflate(context, getLayoutId(), null);
        dialog.setContentView(view);
        initView(view);
    }

    abstract void initView(View view);

    abstract int getLayoutId();

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                win.setGravity(Gravity.BOTTOM);
                win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }
    }
}
