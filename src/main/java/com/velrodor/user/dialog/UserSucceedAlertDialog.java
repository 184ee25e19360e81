/*
 * Small success notice built on an AlertDialog themed with the base dialog style, with a
 * transparent background and no dimming behind it, showing a custom layout with a message text.
 * Setters return this so calls can be chained. show and dismiss swallow any exception.
 */
package com.velrodor.user.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StyleRes;
import com.velrodor.user.ViewIds;

/**
 * 用户操作成功提示dialog样式
 */
public class UserSucceedAlertDialog {
    private Context mContext;
    private AlertDialog mDialog;
    private View mView;
    private TextView mMessageTv;

    public UserSucceedAlertDialog(Context context) {
        mContext = context;
        ContextThemeWrapper cw = new ContextThemeWrapper(context, StyleRes.UPBaseUIDialogStyle);
        // Created once here and reused by every show and dismiss.
        mDialog = new AlertDialog.Builder(cw).create();
        Window window = mDialog.getWindow();
        // The transparent background lets only the inflated layout's own shape show, and zero dim
        // leaves the screen behind unchanged.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0);
        }
        // Inflated without a parent; it becomes the window content only in show.
        mView = View.inflate(context, LayoutRes2.up_user_succeed_alert_dialog_layout, null);
        mMessageTv = mView.findViewById(ViewIds.up_user_dialog_message);
    }

    public UserSucceedAlertDialog setMessage(int resId) {
        setMessage(mContext.getText(resId));
        return this;
    }

    public void show() {
        try {
            // The custom view and size are applied after show so they replace the content
            // AlertDialog installs when first shown; 90 dp is converted to pixels for both sides,
            // giving a square.
            mDialog.show();
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setContentView(mView);
                WindowManager.LayoutParams m = window.getAttributes();
                m.width = DisplayUtils.dp2px(90.0F);
                m.height = DisplayUtils.dp2px(90.0F);
                window.setAttributes(m);
            }
        } catch (Exception e) {

        }
    }

    public UserSucceedAlertDialog setMessage(CharSequence message) {
        mMessageTv.setText(message);
        return this;
    }

    public UserSucceedAlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // A null listener is ignored, which leaves any earlier listener in place.
        if (mDialog != null && listener != null) {
            mDialog.setOnDismissListener(listener);
        }
        return this;
    }

    public void dismiss() {
        try {
            mDialog.dismiss();
        } catch (Exception e) {

        }
    }
}
