/*
 * A base for bottom-anchored dialogs: the constructor builds a Dialog in the common style,
 * inflates the subclass's layout and hands the view to initViews. show() pins the window to the
 * bottom at full width before showing it.
 */
package com.velrodor.market.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velrodor.market.MarketStyles;

public abstract class BaseDialog {
    protected Context context;
    protected Dialog dialog;

    abstract void initViews(View view);
    abstract int getLayoutId();

    /**
     * getLayoutId and initViews run inside this constructor, before the subclass's own field
     * initializers, so they must not depend on subclass fields.
     */
    BaseDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, MarketStyles.UPCommonDialogStyle);
        View view = View.inflate(context, getLayoutId(), null);
        dialog.setContentView(view);
        initViews(view);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Gravity and size are reapplied on every show; if the window is null, the dialog is still
     * shown with its default placement.
     */
    public void show() {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }
    }
}
