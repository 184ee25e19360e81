/*
 * Two-button dialog with a custom view slot, built on an AlertDialog themed through a
 * ContextThemeWrapper and otherwise shaped like the permission dialog. Callers set the custom
 * view, button texts and listeners. Show hides buttons whose text is empty, installs the inflated
 * layout after showing, and sets the width to a share of the screen that depends on orientation.
 * Either button dismisses the dialog before calling its listener.
 */
package com.velrodor.common.dialog;

import android.annotation.SuppressLint;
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

public class UPPolicySecondDialog implements View.OnTouchListener {

    private Context context;
    private AlertDialog dialog;
    private View contentView;

    private FrameLayout customContainer;
    private TextView cancelTv;
    private TextView confirmTv;

    @SuppressLint("ClickableViewAccessibility")
    public UPPolicySecondDialog(Context context) {
        this.context = context;
        ContextThemeWrapper newContext = new ContextThemeWrapper(context, DialogStyles.UPBaseUIDialogStyle);
        this.dialog = new AlertDialog.Builder(newContext).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets the layout's own background define the visible shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        contentView = View.inflate(context, LayoutIds.up_common_private_policy_second_dialog_layout, null);
        cancelTv = contentView.findViewById(ViewIds.up_common_dialog_cancel);
        confirmTv = contentView.findViewById(ViewIds.up_common_dialog_confirm);
        customContainer = contentView.findViewById(ViewIds.up_common_dialog_custom_container);

        // Confirm is driven through onTouch, which calls performClick on release.
        confirmTv.setOnTouchListener(this);
    }

    public void setConfirmButton(String text, final View.OnClickListener listener) {
        confirmTv.setText(text);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming ACTION_UP after performClick keeps the view from firing a second click for the
        // same release; all other events return false and reach the view.
        if (v == confirmTv) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                confirmTv.performClick();
                return true;
            }
        }
        return false;
    }

    public void setCustomView(View view) {
        // Only one custom view is kept; a new call replaces the previous one.
        customContainer.removeAllViews();
        customContainer.addView(view);
        customContainer.setVisibility(View.VISIBLE);
    }

    public void setCanceledOnTouchOutside(boolean canceable) {
        dialog.setCanceledOnTouchOutside(canceable);
    }

    private void updateButtonVisibility() {
        // Visibility is reset first, so a button gets its place back once text is set again before
        // the next show.
        confirmTv.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(confirmTv.getText())) {
            confirmTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(cancelTv.getText())) {
            cancelTv.setVisibility(View.GONE);
        }
    }

    public void setCancelButton(String text, final View.OnClickListener listener) {
        cancelTv.setText(text);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        updateButtonVisibility();
        // Width is three factor-ths of the screen: 3/4 in portrait and 3/7 in landscape; e.g. a
        // landscape screen 2340 pixels wide gives 2340 * 3 / 7 = 1002 after integer division.
        int factor = 4;
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            factor = 7;
        }

        // Exceptions from showing or sizing the window are swallowed.
        try {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // The layout replaces the AlertDialog's default content only once the dialog is
                // showing.
                window.setContentView(contentView);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = DisplayUtils.getScreenWidth(context) * 3 / factor;
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {
            // failures while showing are ignored
        }
    }
}
