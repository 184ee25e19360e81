/*
 * Creates and shows a popup through one shared static PopupWindow. createPopup or createPopupSized
 * must run before any show method, because those read popupWindow directly. Each create replaces
 * the shared reference, so later show and dismiss calls act only on the newest popup. setupPopup
 * measures the content up front, which lets the show methods center it with measured sizes before
 * it is on screen.
 */
package com.velrodor.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.velrodor.common.ColorIds;
import com.velrodor.common.DialogStyles;

/**
 * @desc 弹框工具
 */
public class PopupUtil {
    /**
     * Only one popup is tracked; a newer create drops the reference to an older one without
     * dismissing it.
     */
    private static PopupWindow popupWindow;

    /**
     * 封装 createPopupSized
     *
     * @param context    上下文
     * @param popupLayout 布局
     *
     * @return PopupWindow
     */
    public static PopupWindow createPopup(Context context, View popupLayout){
        return createPopupSized(context, popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置弹框
     */
    public static void setupPopup(Context context, View popupLayout) {
        // Expects popupWindow to exist already; called alone before any create, this line
        // dereferences null.
        popupWindow.setContentView(popupLayout);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, ColorIds.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(DialogStyles.UPCommonPopupWindowFadeAnimStyle);
        // Passing 0 for both specs measures with no size limit, so getMeasuredWidth and
        // getMeasuredHeight hold the content's natural size for the show methods.
        popupWindow.getContentView().measure(0, 0);
    }

    /**
     * 创建弹框
     *
     * @param context     上下文
     * @param popupLayout 弹框布局
     * @param width       弹框宽
     * @param height      弹框高
     *
     * @return 弹框
     */
    public static PopupWindow createPopupSized(Context context, View popupLayout,
                                               int width, int height) {
        popupWindow = new PopupWindow(width, height);
        setupPopup(context, popupLayout);
        return popupWindow;
    }

    /**
     * 弹出框居中
     *
     * @param anchorView 锚点view
     */
    public static void showDropDownCentered(View anchorView) {
        // Example: content 300 px wide and an anchor 100 px wide give 200, and the x offset of
        // -100 lines up both centers.
        int allOffsetX = popupWindow.getContentView().getMeasuredWidth() - anchorView.getWidth();
        // -allOffsetX / 2 中心点对齐
        popupWindow.showAsDropDown(anchorView, -allOffsetX / 2, 0);
    }

    /**
     * 根据window居中
     *
     * @param activity 页面
     */
    public static void showAtCenter(Activity activity) {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static void dismiss() {
        // Does nothing when no popup was ever created or the current one is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 弹出框居中显示在View的上面
     *
     * @param anchorView 锚点view
     */
    public static void showAboveCentered(View anchorView) {
        int allOffsetX = popupWindow.getContentView().getMeasuredWidth() - anchorView.getWidth();
        // Adding the anchor's height lifts the popup from below the anchor to above it; content
        // 150 px and anchor 50 px give a y offset of -200.
        int allOffsetY = popupWindow.getContentView().getMeasuredHeight() + anchorView.getHeight();
        popupWindow.showAsDropDown(anchorView, -allOffsetX / 2, -allOffsetY);
    }


    /**
     * 底部展示
     */
    public static void showAtBottom(Activity activity) {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
