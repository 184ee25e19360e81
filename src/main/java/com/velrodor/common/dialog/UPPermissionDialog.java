/*
 * Confirm/cancel dialog with a slot for a caller-supplied view, built on an AlertDialog themed
 * through a ContextThemeWrapper. Callers fill the custom container and set button texts and
 * listeners, then call show. Show hides buttons with empty text, installs the inflated layout
 * after showing and sizes the window from the screen width and orientation.
 */
package com.velrodor.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.DialogStyles;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;

public class UPPermissionDialog implements View.OnTouchListener {

    private Context context;
    private AlertDialog dialog;
    private View contentView;

    private FrameLayout customContainer;
    private TextView cancelTv;
    private TextView confirmTv;

    public UPPermissionDialog(Context context) {
        this.context = context;
        ContextThemeWrapper newContext = new ContextThemeWrapper(context, DialogStyles.UPBaseUIDialogStyle);
        this.dialog = new AlertDialog.Builder(newContext).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent so only the layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        contentView = View.inflate(context, LayoutIds.up_common_permission_dialog, null);
        cancelTv = contentView.findViewById(ViewIds.up_common_dialog_cancel);
        confirmTv = contentView.findViewById(ViewIds.up_common_dialog_confirm);
        customContainer = contentView.findViewById(ViewIds.up_common_dialog_custom_container);

        confirmTv.setOnTouchListener(this);
    }


    public void setCustomView(View view) {
        // Replaces rather than adds: at most one custom view is held, and the container is made
        // visible once one is set.
        customContainer.removeAllViews();
        customContainer.addView(view);
        customContainer.setVisibility(View.VISIBLE);
    }

    public void setConfirmButton(String text, final View.OnClickListener listener) {
        confirmTv.setText(text);
        confirmTv.setOnClickListener(v -> {
            // The dialog is dismissed before the caller's listener runs; a null listener only
            // closes it.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Releasing a finger on confirm triggers performClick and consumes the ACTION_UP, so the
        // click fires once from here; other events fall through to the view.
        if (v == confirmTv) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                confirmTv.performClick();
                return true;
            }
        }
        return false;
    }

    public void setCancelButton(String text, final View.OnClickListener listener) {
        cancelTv.setText(text);
        cancelTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setCanceledOnTouchOutside(boolean canceable) {
        dialog.setCanceledOnTouchOutside(canceable);
    }

    private void updateButtonVisibility() {
        // Reset to visible before checking, so later text changes are reflected on the next show.
        confirmTv.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(confirmTv.getText())) {
            confirmTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(cancelTv.getText())) {
            cancelTv.setVisibility(View.GONE);
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        updateButtonVisibility();

        // Width is factor sixths of the screen: 5/6 in portrait, 3/6 in landscape; e.g. a
        // 1080-pixel-wide portrait screen gives 1080 * 5 / 6 = 900.
        int factor = 5;
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            factor = 3;
        }
        // Exceptions from showing or sizing are swallowed, so show never throws.
        try {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // The layout is installed after show, replacing the AlertDialog's default content.
                window.setContentView(contentView);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = DisplayUtils.getScreenWidth(context) * factor / 6;
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {
            // failures while showing are ignored
        }
    }
}
