/*
 * Builds and shows a themed alert with an optional title, message, custom content and up to two
 * buttons, all taken from one inflated layout rather than the stock dialog views. The constructor
 * creates the AlertDialog and looks up each child view once. The chained setters only write text,
 * colours, listeners or dialog flags into those views. Nothing is laid out until show(), which
 * first runs updateViews to hide every part whose text is empty, then shows the dialog, swaps its
 * window content for the inflated layout and sizes the window from the screen width.
 */
package com.velrodor.base2.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrodor.resource.ids.Colors;
import com.velrodor.res.ResourceIds;
import com.velrodor.resource.ids.Layouts;
import com.velrodor.resource.ids.Styles;
import com.velrodor.base.util.DisplayUtils;

public class UPAlertDialog {
    private final Context context;
    private final TextView cancelView;
    private final AlertDialog dialog;
    private final View dialogLayout;
    private final TextView confirmView;
    private final TextView titleView;
    private final TextView messageView;

    private final View horizontalLine;
    private final View verticalLine;
    private final FrameLayout customContainer;
    /**
     * When non-null, show() uses this view as the whole window content in place of dialogLayout.
     */
    private View customView;

    public UPAlertDialog(Context context) {
        this.context = context;
        // The builder gets a themed wrapper so the dialog takes the library dialog style, while
        // the plain context is still used for inflating views and reading resources.
        this.dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, Styles.UPBaseUIDialogStyle)).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the inflated layout's own background is
            // visible around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Inflated without a parent; it only becomes the window content in show().
        dialogLayout = View.inflate(context, Layouts.up_base_ui_dialog_layout, null);
        titleView = (TextView) dialogLayout.findViewById(ResourceIds.up_base_ui_title);
        messageView = (TextView) dialogLayout.findViewById(ResourceIds.up_base_ui_message);
        cancelView = (TextView) dialogLayout.findViewById(ResourceIds.up_base_ui_cancel);
        confirmView = (TextView) dialogLayout.findViewById(ResourceIds.up_base_ui_confirm);
        customContainer = (FrameLayout) dialogLayout.findViewById(ResourceIds.up_base_ui_custom_container);
        horizontalLine = dialogLayout.findViewById(ResourceIds.up_base_ui_horizontal_line);
        verticalLine = dialogLayout.findViewById(ResourceIds.up_base_ui_vertical_line);
    }

    /**
     * Recomputes visibility from the current texts, so it has to run after all setters, which is
     * why show() calls it. Every part is first made visible again, so a dialog shown a second time
     * reflects texts changed since the last show.
     */
    private void updateViews() {
        titleView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
        horizontalLine.setVisibility(View.VISIBLE);
        verticalLine.setVisibility(View.VISIBLE);

        // Without a title the message gets the only-message colour, and with one it gets the
        // normal colour. The colour is set on every call, so a later show picks the right one.
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(View.GONE);
            messageView.setTextColor(context.getResources().getColor(Colors.up_base_ui_alert_dialog_only_message_color));
        } else {
            messageView.setTextColor(context.getResources().getColor(Colors.up_base_ui_alert_dialog_message_color));
        }
        // This also makes the message visible again if it has text, even after setCustomContent
        // hid it.
        if (TextUtils.isEmpty(messageView.getText())) {
            messageView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(confirmView.getText())) {
            confirmView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(cancelView.getText())) {
            cancelView.setVisibility(View.GONE);
        }
        // The horizontal divider goes only when both buttons are empty; a dialog with just a
        // confirm text keeps it.
        if (TextUtils.isEmpty(confirmView.getText()) && TextUtils.isEmpty(cancelView.getText())) {
            horizontalLine.setVisibility(View.GONE);
        }
        // The vertical divider sits between the two buttons, so it goes as soon as either one is
        // empty.
        if (TextUtils.isEmpty(confirmView.getText()) || TextUtils.isEmpty(cancelView.getText())) {
            verticalLine.setVisibility(View.GONE);
        }
    }

    public UPAlertDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public UPAlertDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    /**
     * Unlike setConfirmTextColor this returns nothing, so it cannot be chained.
     */
    public void setConfirmTextColorIfPresent(int color){
        if(confirmView!=null){
            confirmView.setTextColor(color);
        }
    }
    public UPAlertDialog setConfirmTextColor(int color){
        confirmView.setTextColor(color);
        return this;
    }

    /**
     * Any earlier custom view is removed first, so the container holds exactly one child.
     */
    public UPAlertDialog setCustomContent(View view) {
        customContainer.removeAllViews();
        customContainer.addView(view);
        customContainer.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        return this;
    }

    public void setCancelTextColorIfPresent(int color){
        if(cancelView!=null){
            cancelView.setTextColor(color);
        }
    }

    /**
     * 取消文案颜色
     */
    public UPAlertDialog setCancelTextColor(int color){
        cancelView.setTextColor(color);
        return this;
    }

    /**
     * The wrapped listener runs the caller's listener, which may be null, and then always
     * dismisses the dialog, so callers need not dismiss it themselves. An empty title hides this
     * button at show().
     */
    public UPAlertDialog setConfirmButton(String title, final View.OnClickListener onClickListener) {
        confirmView.setText(title);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Works like the confirm button: the caller's listener runs first, then the dialog is
     * dismissed.
     */
    public UPAlertDialog setCancelButton(String title, final View.OnClickListener onClickListener) {
        cancelView.setText(title);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * The movement method lets spans inside the message text, for example clickable ones, react to
     * touch.
     */
    public UPAlertDialog setMessageWithMovement(MovementMethod movementMethod, CharSequence message, int highLightColor) {
        messageView.setHighlightColor(highLightColor);
        messageView.setMovementMethod(movementMethod);
        messageView.setText(message);
        return this;
    }

    public UPAlertDialog setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    public UPAlertDialog setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
        return this;
    }

    public UPAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public UPAlertDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public void show() {
        updateViews();

        // The window takes three quarters of the screen width in portrait and three sevenths in
        // landscape. For example, 1080 px in portrait gives 1080*3/4 = 810 px, and 1920 px in
        // landscape gives 5760/7 = 822 px after integer division.
        int orientation = context.getResources().getConfiguration().orientation;
        int w_multiple = 4;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            w_multiple = 7;
        }

        // Exceptions from showing or sizing are caught and ignored, so the caller gets no error
        // back.
        try {
            // setContentView comes after dialog.show() so that it replaces the content the
            // AlertDialog installs when it is first shown.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                if (customView != null) {
                    window.setContentView(customView);
                } else {
                    window.setContentView(dialogLayout);
                }

                WindowManager.LayoutParams lp =  window.getAttributes();
                lp.width = DisplayUtils.getScreenWidth(context) * 3 / w_multiple;
                window.setAttributes(lp);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Failures while dismissing are ignored, as in show().
     */
    public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
    

}
