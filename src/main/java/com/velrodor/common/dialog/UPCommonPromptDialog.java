/*
 * Title-and-message prompt with up to two buttons, built on an AlertDialog themed through a
 * ContextThemeWrapper. Callers set the title, content and button texts and listeners, then call
 * show. Show hides any view whose text is empty and installs the inflated layout into the window
 * after the dialog is shown. Each button dismisses the dialog before running its listener.
 */
package com.velrodor.common.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrodor.common.DialogStyles;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;

public class UPCommonPromptDialog implements View.OnTouchListener {

    private Context context;
    private AlertDialog dialog;
    private View contentView;

    private TextView titleTv;
    private TextView contentTv;
    private TextView cancelTv;
    private TextView confirmTv;

    @SuppressLint("ClickableViewAccessibility")
    public UPCommonPromptDialog(Context context) {
        this.context = context;
        ContextThemeWrapper newContext = new ContextThemeWrapper(context, DialogStyles.UPBaseUIDialogStyle);
        this.dialog = new AlertDialog.Builder(newContext).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background so only the inflated layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        contentView = View.inflate(context, LayoutIds.up_common_prompt_dialog_layout, null);
        titleTv = contentView.findViewById(ViewIds.up_common_prompt_title_tv);
        contentTv = contentView.findViewById(ViewIds.up_common_prompt_content_tv);

        cancelTv = contentView.findViewById(ViewIds.up_common_dialog_cancel);
        confirmTv = contentView.findViewById(ViewIds.up_common_dialog_confirm);
        // Confirm clicks go through onTouch, which fires performClick on finger release.
        confirmTv.setOnTouchListener(this);
    }

    public void setTitle(String message) {
        titleTv.setText(message);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_UP stops the view's own touch handling for that event, so the
        // click fires once, from here; the earlier ACTION_DOWN returns false and still reaches the
        // view.
        if (v == confirmTv && event.getAction() == MotionEvent.ACTION_UP) {
            confirmTv.performClick();
            return true;
        }
        return false;
    }

    public void setContent(String message) {
        contentTv.setText(message);
    }

    public void setConfirmButton(String text, final View.OnClickListener listener) {
        confirmTv.setText(text);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closing; a null
                // listener just closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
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

    public void setCanceledOnTouchOutside(boolean canceable) {
        dialog.setCanceledOnTouchOutside(canceable);
    }

    private void updateButtonVisibility() {
        // Everything is reset to visible first, so text set between two show calls brings its view
        // back.
        titleTv.setVisibility(View.VISIBLE);
        confirmTv.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(titleTv.getText())) {
            titleTv.setVisibility(View.GONE);
        }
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

        int orientation = context.getResources().getConfiguration().orientation;
        // Any exception thrown while showing or laying out the window is swallowed, so show never
        // throws.
        try {
            // The layout is set after show, replacing the AlertDialog's default content, and the
            // width is then set to wrap its content.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setContentView(contentView);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {
            // failures while showing are ignored
        }
    }
}
