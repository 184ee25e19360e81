/*
 * Wraps an AlertDialog and replaces its window content with an inflated layout that holds a title,
 * cancel and confirm text views and a container for caller content. Callers construct it, set the
 * title, buttons and custom view, then call show. show hides any of the three text views whose
 * text is empty, then attaches the layout and sizes the window to a fraction of the screen width.
 * Button handlers dismiss the dialog before calling the caller's listener, and touches on the
 * confirm view go through onTouch so that releasing a touch fires the click.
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

/**
 * 自定义弹框
 *
 */
public class CustomAlertDialog implements View.OnTouchListener {
    /**
     * Created in the constructor and shared by every setter; its window only receives rootView
     * inside show.
     */
    private AlertDialog dialog;
    private Context context;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 取消按钮
     */
    private TextView cancelView;
    /**
     * 确定按钮
     */
    private TextView confirmView;
    /**
     * 显示的内容 view
     */
    private FrameLayout customContainer;
    /**
     * 弹窗整体布局
     */
    private View rootView;

    /**
     * 构造函数
     *
     * @param context context
     */
    @SuppressLint("ClickableViewAccessibility")
    public CustomAlertDialog(Context context, boolean isWinerSDK) {
        this.context = context;
        // The themed wrapper applies the dialog style, and the transparent window background lets
        // the inflated layout's own background show instead of the default frame.
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, DialogStyles.UPBaseUIDialogStyle)).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // isWinerSDK picks one of two layouts; the chosen one must contain all four view IDs
        // looked up below, or the later setters would dereference null.
        rootView = View.inflate(context, isWinerSDK ? LayoutIds.up_common_private_policy_dialog_layout_smart : LayoutIds.up_common_private_policy_dialog_layout, null);
        titleView = rootView.findViewById(ViewIds.up_common_dialog_title);
        cancelView = rootView.findViewById(ViewIds.up_common_dialog_cancel);
        confirmView = rootView.findViewById(ViewIds.up_common_dialog_confirm);
        customContainer = rootView.findViewById(ViewIds.up_common_dialog_custom_container);
        // Routes the confirm view's touch events to onTouch below.
        confirmView.setOnTouchListener(this);
    }

    /**
     * 设置右按钮
     *
     * @param confirmText   设置确认按钮的文字
     * @param clickListener 设置确认按钮的点击监听器
     */
    public void setConfirmButton(String confirmText, final View.OnClickListener clickListener) {
        confirmView.setText(confirmText);
        // Replaces any earlier listener; dismiss is requested first, and a null listener just
        // dismisses.
        confirmView.setOnClickListener(v -> {
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // An ACTION_UP on the confirm view is consumed and turned into performClick, which runs
        // the listener set in setConfirmButton; since the view's own handler never sees that UP,
        // one release gives exactly one click, even if the finger slid off the button. All other
        // events return false, so the view handles them normally.
        if (v == confirmView && event.getAction() == MotionEvent.ACTION_UP) {
            confirmView.performClick();
            return true;
        }
        return false;
    }

    /**
     * 标题栏的标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCustomView(View v) {
        // Clearing first makes repeated calls replace the previous content instead of stacking
        // views.
        customContainer.removeAllViews();
        customContainer.addView(v);
        customContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 点击空白处Dialog是否消失
     */
    public void setCanceledOnTouchOutside(boolean isCanOutSide) {
        dialog.setCanceledOnTouchOutside(isCanOutSide);

    }

    /**
     * Everything is reset to VISIBLE before empty views are hidden, so a view hidden by an earlier
     * show reappears once text has been set on it.
     */
    private void updateButtonVisibility() {
        titleView.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(confirmView.getText())) {
            confirmView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(cancelView.getText())) {
            cancelView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左按钮
     *
     * @param confirmText   设置取消按钮的文字
     * @param clickListener 设置取消按钮的点击监听器
     */
    public void setCancelButton(String confirmText, final View.OnClickListener clickListener) {
        // Despite its name, confirmText sets the cancel view's text; the handler dismisses first,
        // just as the confirm handler does.
        cancelView.setText(confirmText);
        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * 与系统中的setCancelable一样
     */
    public void setCancelable(boolean cancelable){
        dialog.setCancelable(cancelable);
    }
    public void show() {
        updateButtonVisibility();
        // 横屏时宽度取屏幕宽的3/7，竖屏取3/4
        int empty = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 7 : 4;
        try {
            // The content is set after show because AlertDialog installs its own content when
            // first shown, and doing it afterwards replaces that; any exception here is caught and
            // dropped without being reported.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setContentView(rootView);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Multiplying before dividing limits the loss from integer truncation: a 1080 px
                // portrait screen gives 1080*3/4 = 810, and a 2400 px landscape screen gives
                // 7200/7 = 1028.
                layoutParams.width = DisplayUtils.getScreenWidth(context) * 3 / empty;
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {
        }
    }
}
