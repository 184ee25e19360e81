package com.velrodor.base2.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that can be shown over a whole activity.
 */
public class CommonPopupWindow extends PopupWindow {

    public CommonPopupWindow() {
        super();
    }

    public CommonPopupWindow(Context context) {
        super(context);
    }

    public CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public CommonPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public CommonPopupWindow(Context context, View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Shows the window at the bottom of the activity's window. Does nothing while the activity is
     * finishing or the window is already showing.
     */
    public void showInActivity(Activity activity) {
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void show(Activity activity) {
        showInActivity(activity);
    }
}
