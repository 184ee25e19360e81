/*
 * Sets the soft-input mode of the alarm settings window so the layout resizes when the keyboard
 * opens and the keyboard starts hidden.
 */
package com.velrodor.alarm.view;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 盯盘设置页的窗口设置
 */
public final class AlarmViewUtils {
    private AlarmViewUtils() {
    }

    /**
     * 软键盘弹出时缩小窗口, 设置页据此判断键盘是否显示并把输入框滚到键盘上方
     */
    public static void setup(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
