/*
 * Base for bottom-anchored dialogs: the constructor builds a Dialog in the shared common style,
 * inflates the layout the subclass names and passes its root to bindView, and show stretches the
 * window to full width at the bottom before displaying it.
 */
package com.velrodor.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velrodor.common.DialogStyles;

@Deprecated
public abstract class BaseDialog {

    protected Activity activity;
    protected Dialog dialog;

    public BaseDialog(final Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity, DialogStyles.UPCommonDialogStyle);
        // Both abstract hooks run inside this superclass constructor, so a subclass's own field
        // initializers and constructor body have not run yet when they are called.
        View v = View.inflate(activity, getLayoutResId(), null);
        this.dialog.setContentView(v);
        bindView(v);
    }

    public abstract void bindView(View contentView);

    public abstract int getLayoutResId();

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
        }
    }
}
